CREATE TABLE shopping_area (tradearea_id INTEGER PRIMARY KEY, tradearea_name TEXT NOT NULL, city_id INTEGER NOT NULL, longitude REAL, latitude REAL);
INSERT INTO shopping_area (tradearea_id, tradearea_name, city_id, longitude, latitude) VALUES (1, '三里屯', 6, 116.455, 39.937);
INSERT INTO shopping_area (tradearea_id, tradearea_name, city_id, longitude, latitude) VALUES (2, '国贸', 6, 116.461, 39.909);
INSERT INTO shopping_area (tradearea_id, tradearea_name, city_id, longitude, latitude) VALUES (3, '陆家嘴', 7, 121.502, 31.238);
INSERT INTO shopping_area (tradearea_id, tradearea_name, city_id, longitude, latitude) VALUES (4, '天河城', 4, 113.323, 23.132);
INSERT INTO shopping_area (tradearea_id, tradearea_name, city_id, longitude, latitude) VALUES (5, '华强北', 5, 114.086, 22.547);

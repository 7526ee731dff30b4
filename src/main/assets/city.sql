CREATE TABLE city (id INTEGER PRIMARY KEY, city_name TEXT NOT NULL, parent_id INTEGER NOT NULL DEFAULT 0, level INTEGER NOT NULL DEFAULT 1);
INSERT INTO city (id, city_name, parent_id, level) VALUES (1, '北京市', 0, 1);
INSERT INTO city (id, city_name, parent_id, level) VALUES (2, '上海市', 0, 1);
INSERT INTO city (id, city_name, parent_id, level) VALUES (3, '广东省', 0, 1);
INSERT INTO city (id, city_name, parent_id, level) VALUES (4, '广州市', 3, 2);
INSERT INTO city (id, city_name, parent_id, level) VALUES (5, '深圳市', 3, 2);
INSERT INTO city (id, city_name, parent_id, level) VALUES (6, '朝阳区', 1, 2);
INSERT INTO city (id, city_name, parent_id, level) VALUES (7, '浦东新区', 2, 2);

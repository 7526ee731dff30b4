/*
 * Unrouted screen whose PlainUI parent gets only the store list title resource.
 */
package com.quasavio.humancapital.activity.store;

import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

public class StoreListRUI extends PlainUI {
    public StoreListRUI() { super(R.string.screens_store_list); }
}

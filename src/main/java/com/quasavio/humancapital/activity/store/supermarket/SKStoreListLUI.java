/*
 * Unrouted screen that only passes its store list title to PlainUI.
 */
package com.quasavio.humancapital.activity.store.supermarket;

import com.quasavio.humancapital.R;
import com.quasavio.humancapital.activity.comn.PlainUI;

public class SKStoreListLUI extends PlainUI {
    public SKStoreListLUI() { super(R.string.screens_sk_store_list); }
}

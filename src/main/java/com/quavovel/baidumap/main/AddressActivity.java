/*
 * Empty activity with no layout or behaviour of its own.
 */
package com.quavovel.baidumap.main;

import android.app.Activity;

public class AddressActivity extends Activity{

}

package com.briroria.draritra.lib_common.base.show;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}

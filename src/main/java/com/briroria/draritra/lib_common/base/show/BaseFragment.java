package com.briroria.draritra.lib_common.base.show;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}

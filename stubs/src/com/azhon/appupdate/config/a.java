package com.azhon.appupdate.config;

/**
 * Stand-in for AppUpdate's UpdateConfiguration (not served; obfuscated setters as the app calls
 * them): w forced update, t button listener, B/F/z/x app-market jumps; the others (v, A, u, E, D, s)
 * are kept as given.
 */
public class a {
    public boolean forcedUpgrade;
    public f.d.a.g.a buttonClickListener;
    public boolean jumpToAppMarket;
    public boolean xiaomiMarket;
    public boolean huaweiMarket;
    public boolean honorMarket;
    public boolean v;
    public boolean A;
    public int u;
    public boolean E;
    public boolean D;
    public String s;

    public a w(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }

    public a t(f.d.a.g.a listener) {
        buttonClickListener = listener;
        return this;
    }

    public a B(boolean jump) {
        jumpToAppMarket = jump;
        return this;
    }

    public a F(boolean xiaomi) {
        xiaomiMarket = xiaomi;
        return this;
    }

    public a z(boolean huawei) {
        huaweiMarket = huawei;
        return this;
    }

    public a x(boolean honor) {
        honorMarket = honor;
        return this;
    }

    public a v(boolean value) {
        v = value;
        return this;
    }

    public a A(boolean value) {
        A = value;
        return this;
    }

    public a u(int value) {
        u = value;
        return this;
    }

    public a E(boolean value) {
        E = value;
        return this;
    }

    public a D(boolean value) {
        D = value;
        return this;
    }

    public a s(String value) {
        s = value;
        return this;
    }
}

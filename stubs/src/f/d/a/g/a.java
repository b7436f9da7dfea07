package f.d.a.g;

/** Stand-in for AppUpdate's OnButtonClickListener (not served; obfuscated as the app calls it): 0 update, 1 cancel. */
public interface a {
    void onButtonClick(int id);
}

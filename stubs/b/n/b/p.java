package b.n.b;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the fragment activity under its obfuscated name: hands on to
 * androidx.fragment.app.FragmentActivity; q is its fragment manager.
 */
public class p extends FragmentActivity {
    public final c0 q = new c0(getSupportFragmentManager());
}

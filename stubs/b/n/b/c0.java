package b.n.b;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the fragment manager under its obfuscated name: hands on to
 * androidx.fragment.app.FragmentManager.
 */
public class c0 {
    public final FragmentManager manager;

    public c0(FragmentManager manager) {
        this.manager = manager;
    }

    public m I(String tag) {
        return (m) manager.findFragmentByTag(tag);
    }

    public void L0() {
        manager.popBackStack();
    }
}

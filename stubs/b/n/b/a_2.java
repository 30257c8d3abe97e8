package b.n.b;

import androidx.fragment.app.FragmentTransaction;

/**
 * Stand-in for a fragment transaction under its obfuscated name: hands on to
 * androidx.fragment.app.FragmentTransaction (f = add, l = remove, c = commit).
 */
public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(c0 fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    public void f(int containerViewId, m fragment, String tag, int opcode) {
        transaction.add(containerViewId, fragment, tag);
    }

    public void l(m fragment) {
        transaction.remove(fragment);
    }

    public int c() {
        return transaction.commit();
    }
}

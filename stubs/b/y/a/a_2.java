package b.y.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Stand-in for the pager adapter under its obfuscated name: hands on to
 * androidx.viewpager.widget.PagerAdapter (b = getCount, c = instantiateItem, a = destroyItem,
 * d = isViewFromObject).
 */
public abstract class a_2 extends PagerAdapter {
    public abstract int b();

    public abstract Object c(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean d(View view, Object object);

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return c(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return d(view, object);
    }
}

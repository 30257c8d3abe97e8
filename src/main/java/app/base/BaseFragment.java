package app.base;

import b.n.b.m;

/**
 * Common base of the app's fragments.
 */
public class BaseFragment extends m {
}

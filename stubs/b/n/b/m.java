package b.n.b;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the fragment base class under its obfuscated name: hands on to
 * androidx.fragment.app.Fragment. T, l0, U and h0 are onCreateView, onViewCreated, onDestroy and
 * onResume; G holds the view T returned, s_2 the fragment manager (null while detached).
 */
public class m extends Fragment {
    public View G;
    public c0 s_2;
    public boolean E;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        s_2 = new c0(getParentFragmentManager());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        s_2 = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        G = T(inflater, container, savedInstanceState);
        return G;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l0(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        h0();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        U();
    }

    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void l0(View view, Bundle savedInstanceState) {
    }

    public void h0() {
        E = true;
    }

    public void U() {
        E = true;
    }

    public void C0(boolean retain) {
        setRetainInstance(retain);
    }

    public String G(int resId) {
        return getString(resId);
    }

    public p l() {
        return (p) getActivity();
    }

    public Context o() {
        return getContext();
    }

    public Resources C() {
        return getResources();
    }

    public p F0() {
        return (p) requireActivity();
    }

    public void D0(Intent intent) {
        startActivity(intent);
    }
}

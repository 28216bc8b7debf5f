package com.selviro.gac;

import a.k.a_2;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    /**
     * Builds a new one-element list on each call, holding only the data binding library's base
     * adapters mapper.
     */
    @Override
    public List<a_2> a() {
        ArrayList<a_2> result = new ArrayList<a_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

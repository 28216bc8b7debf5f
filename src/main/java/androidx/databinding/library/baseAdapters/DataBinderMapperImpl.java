package androidx.databinding.library.baseAdapters;

import a.k.a_2;

/**
 * The data binding base adapters' mapper, bundled with the app; it depends on no other mapper.
 */
public class DataBinderMapperImpl extends a_2 {
}

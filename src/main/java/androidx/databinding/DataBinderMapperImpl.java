/*
 * Registers one mapper from the app's package, so every binding lookup goes through that delegate.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it joins the app's own mapper, which brings in the
 * library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velnovex.xiangji.DataBinderMapperImpl());
    }
}

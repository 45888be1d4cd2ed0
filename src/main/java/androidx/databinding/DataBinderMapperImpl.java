/*
 * DataBindingUtil builds this through its package-private constructor, joining the app's
 * DataBinderMapperImpl and LayoutBinderMapper into one MergedDataBinderMapper.
 */
package androidx.databinding;

import com.branetro.thaisentences.LayoutBinderMapper;

/**
 * The mapper that DataBindingUtil creates. It asks the app's two mappers in turn; the first one
 * that knows a layout gives its binding, so the new generation's mapper is asked first.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branetro.thaisentences.DataBinderMapperImpl());
        addMapper(new LayoutBinderMapper());
    }
}

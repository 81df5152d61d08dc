package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it hands layout ids to the app's mapper, which brings
 * in the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new biz.i20.campuzcore.DataBinderMapperImpl());
  }
}

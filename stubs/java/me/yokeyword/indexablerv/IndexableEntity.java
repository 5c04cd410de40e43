// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): an entry of an indexed list, indexed by the
// text that getFieldIndexBy gives.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}

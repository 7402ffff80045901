/*
 * Holds decoded items both in arrival order and by type, plus the number of items that had no
 * handler.
 */
package com.belsanex.ganga.yijie.sdk;

import android.util.SparseArray;

import java.util.LinkedList;
import java.util.List;

public class ProtocolResponse {
  //解析后的数据包: 保存各项结果并按ID索引, 同时记录没有对应处理器的项数
  List<ReadResult> items = new LinkedList<ReadResult>();
  SparseArray<ReadResult> itemsById = new SparseArray<ReadResult>();
  int unknownCount;

  public void addItem(ReadResult result) {
    items.add(result);
    // With two items of one type, getItem returns the later one while items keeps both.
    itemsById.put(result.getType(), result);
  }

  public void setUnknownCount(int cnt) {
    unknownCount = cnt;
  }

  public ReadResult getItem(int id) {
    return itemsById.get(id);
  }
}

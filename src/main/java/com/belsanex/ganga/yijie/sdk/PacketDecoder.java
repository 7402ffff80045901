/*
 * Decodes a response packet by checking a magic number, reading an item count and a start offset,
 * and decoding the rest with YJSDK.YJDecode. It then walks type-length items from that offset,
 * passing each to the ByteReader registered for its type and collecting the results in a
 * ProtocolResponse. Items with no reader are only counted.
 */
package com.belsanex.ganga.yijie.sdk;

import android.util.SparseArray;

import com.belsanex.cn.ganga.code.YJSDK;

import java.net.ProtocolException;

//解析packet数据包,实现tlv结构数据的解析封装在 ProtocolResponse 结构中返回
public class PacketDecoder {
  private SparseArray<ByteReader> handlers = new SparseArray<ByteReader>();

  public PacketDecoder() { }

  //注册handlers,实现动态读取数据包中每个项
  public void registerHandler(int type, ByteReader reader) {
    // Registering a second reader for the same type replaces the first.
    handlers.put(type, reader);
  }

  public ProtocolResponse decode(byte[] bytes) throws ProtocolException {
    return decodePacket(bytes, 0, bytes.length);
  }

  //解析字节, 返回响应结构体
  public ProtocolResponse decodePacket(byte[] bytes, int offset, int length) throws ProtocolException {
    ByteCursor reader = new ByteCursor(bytes);
    int magic = (int) reader.readMagic();
    if (magic != 0x8915) {
      throw new ProtocolException("BM");
    }

    //读取tlv结构体中的TLV的数量
    int itemCnt = reader.readCount();
    //读取到原始的tlv数据偏移
    int position = reader.readInt();

    //解密剩余的tlv结构数据
    byte[] decoded = YJSDK.YJDecode(reader.readBytes(reader.remaining()));

    ProtocolResponse raw = new ProtocolResponse();
    reader = new ByteCursor(decoded, position);
    if (reader.hasError() || itemCnt > reader.remaining()) {
      throw new ProtocolException("BP");
    }
    
    int unknownCount = 0;
    for (int i = 0; i < itemCnt; i++) {
    	//读类型ID
    	int itemType = reader.readShort();
    	//读长度
    	int size = reader.readInt();
    	// A size running past the end of the decoded data aborts the whole packet with
    	// ProtocolException.
    	if (reader.hasError() || size > reader.remaining()) {
    		throw new ProtocolException("BP");
    	}

    	//读结构
    	ByteReader byteReader = handlers.get(itemType);
    	if (byteReader == null) {
    		unknownCount++;
    	} else {
    		// A reader failing with SdkException loses only that item, and decoding goes on.
    		try {
			  //解析该项并存入结果
    		  raw.addItem(byteReader.read(decoded, reader.getPosition(), size));
    		} catch (SdkException e) {
    		  e.printStackTrace();
    		}
    	}
    
    	// Skipping by the declared size, not by what the reader consumed, lands the cursor on the
    	// next item's type.
    	reader.skip(size);
    }
    raw.setUnknownCount(unknownCount);
    
    return raw;
  }
}

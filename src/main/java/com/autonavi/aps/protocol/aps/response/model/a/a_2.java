/*
 * Mutable response holder whose status defaults to SUCCESS, validity flag to true, error code to
 * -1 and the other fields to null. Response-code and retype writes are forwarded to the nested
 * info object b rather than stored here, so whichever b is current at call time receives them.
 */
package com.autonavi.aps.protocol.aps.response.model.a;

import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.b_2;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.c_2;

import java.util.List;

public class a_2
{
  private Status a;
  /**
   * Replaced wholesale by a(responseInfo); call that before b(Byte) or a(Short), or those values
   * land on the discarded instance.
   */
  private com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3 b;
  private boolean c;
  private c_2 d;
  private String e;
  private List<b_2> f;
  private String g;
  private String h;
  private byte[] i;
  private short j;
  private Byte k;
  private List<Semantics> l;
  private byte[] m;
  
  public a_2()
  {
    this.a = Status.SUCCESS;
    this.b = new com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3();
    new com.autonavi.aps.protocol.aps.request.model.fields.b_2();
    this.c = true;
    this.d = null;
    this.e = null;
    this.f = null;
    this.g = null;
    this.h = null;
    this.i = null;
    // -1 is what l() returns until a(short) stores another value.
    this.j = -1;
    this.k = null;
    this.l = null;
    this.m = null;
  }
  
  public void a(Version version) {}
  
  public com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3 b()
  {
    return this.b;
  }
  
  public boolean c()
  {
    return false;
  }
  
  public byte[] d()
  {
    return this.i;
  }
  
  public boolean e()
  {
    return this.c;
  }
  
  public c_2 f()
  {
    return this.d;
  }
  
  public List<b_2> g()
  {
    return this.f;
  }
  
  public String h()
  {
    return this.e;
  }
  
  public String i()
  {
    return null;
  }
  
  public String j()
  {
    return this.g;
  }
  
  public String k()
  {
    return this.h;
  }
  
  public short l()
  {
    return this.j;
  }
  
  public Byte m()
  {
    return this.k;
  }
  
  public List<Semantics> n()
  {
    return this.l;
  }
  
  public byte[] o()
  {
    return this.m;
  }
  
  public Status a()
  {
    return this.a;
  }
  
  public void b(String cityCode)
  {
    this.g = cityCode;
  }
  
  public void c(String cityName)
  {
    this.h = cityName;
  }
  
  public void a(Status status)
  {
    this.a = status;
  }
  
  /**
   * Delegates to b, unlike a(Byte) below, which only stores the radio-type field k.
   */
  public void b(Byte retype)
  {
    this.b.a(retype);
  }
  
  public void a(com.autonavi.aps.protocol.aps.response.model.b.a_2.a_3 responseInfo)
  {
    this.b = responseInfo;
  }
  
  public void b(List<Semantics> semanticsList)
  {
    this.l = semanticsList;
  }
  
  public void a(byte[] data)
  {
    this.i = data;
  }
  
  public void b(byte[] extraBytes)
  {
    this.m = extraBytes;
  }
  
  public void a(boolean valid)
  {
    this.c = valid;
  }
  
  public void a(c_2 cellInfo)
  {
    this.d = cellInfo;
  }
  
  public void a(List<b_2> cellList)
  {
    this.f = cellList;
  }
  
  public void a(String sessionId)
  {
    this.e = sessionId;
  }
  
  /**
   * Chosen for a primitive short argument; a boxed Short selects a(Short) instead, which writes to
   * b and leaves j unchanged.
   */
  public void a(short errorCode)
  {
    this.j = errorCode;
  }
  
  public void a(Byte radioType)
  {
    this.k = radioType;
  }
  
  public void a(Short responseCode)
  {
    this.b.a(responseCode);
  }
}

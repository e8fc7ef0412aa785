/*
 * Holds a version-tagged message with optional extra bytes and a nested a_3 status record. a_3
 * keeps rt, rdesc and retype both as typed fields and as string entries in the map d, and its
 * setters update the two views together. Setting a non-OK rdesc also passes a Retype code on
 * before rdesc itself is stored.
 */
package app.common;

import com.autonavi.aps.protocol.aps.common.a.c_2;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Redesc;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Retype;

import java.util.HashMap;
import java.util.Map;

public class a_2
  extends c_2
{
  private byte[] b = null;
  /**
   * Created eagerly, so b() never returns null and every caller gets this one instance.
   */
  private a_3 c = new a_3();
  
  @Override
  public Version a()
  {
    return a;
  }
  
  public a_3 b()
  {
    return this.c;
  }
  
  public byte[] c()
  {
    return this.b;
  }
  
  public void a(byte[] extraBytes)
  {
    this.b = extraBytes;
  }
  
  public static class a_3
  {
    private Map<String, String> d = new HashMap<>();
    
    private String a;
    private Short c;
    private Byte b = null;
    
    public String a()
    {
        return a;
    }
    
    public boolean b()
    {
      return false;
    }
    
    public boolean e()
    {
      return false;
    }
    
    public boolean f()
    {
      return false;
    }
    
    public boolean a(short rdesc)
    {
      return (rdesc == Redesc.LICENSE_LIMIT.getCode().shortValue()) || (rdesc == Redesc.KEY_LIMIT.getCode().shortValue());
    }

    public Short c() {
        return c;
    }

    public Byte d() {
        return b;
    }
    
    public void a(String rt)
    {
      this.a = rt;

      // Removing the key on null keeps d from holding an "rt" entry that no longer matches the
      // field.
      if (rt != null) {
        this.d.put("rt", rt);
      } else {
        this.d.remove("rt");
      }
    }
    
    public void a(Short rdesc)
    {
      // A null rdesc still leaves an "rdesc" key in d, mapped to an empty string rather than
      // removed.
      if (rdesc == null) {
        this.c = null;
        this.d.put("rdesc", "");
        return;
      }
      // A non-OK code marks the result type: CITY for license/key limits, FAILUR otherwise
      if (!Redesc.OK.getCode().equals(rdesc)) {
          if (a(rdesc.shortValue())) {
              a(Retype.CITY.getCode());
          } else {
              a(Retype.FAILUR.getCode());
          }
      }

      this.c = rdesc;
      this.d.put("rdesc", Short.toString(rdesc.shortValue()));
    }
    
    public void a(Byte retype)
    {
      // A null clears the field but leaves any earlier "retype" entry in d in place.
      if (retype == null) {
        this.b = null;
        return;
      }

      this.b = retype;
      this.d.put("retype", Byte.toString(retype.byteValue()));
    }
  }
}

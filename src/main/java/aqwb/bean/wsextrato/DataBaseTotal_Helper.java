package aqwb.bean.wsextrato;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

/**
 * Holds the single TypeDesc shared by every DataBaseTotal serializer and deserializer created
 * here. The static block fills it once, when the class loads.
 */
public class DataBaseTotal_Helper {
  // Type metadata
  private static final TypeDesc typeDesc =
    new TypeDesc(DataBaseTotal.class);

  static {
    typeDesc.setOption("buildNum", "cf10631.06");
    FieldDesc field = null;


    // One element per field, in the order DataBaseTotal_Ser writes them: valor, data, codigo, sinal.
    // None repeats.
    field = new ElementDesc();
    field.setFieldName("valor");
    field.setXmlName(QNameTable.createQName("http://wsextrato.bean.aqwb", "valor"));
    field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "double"));
    typeDesc.addFieldDesc(field);

    field = new ElementDesc();
    field.setFieldName("data");
    field.setXmlName(QNameTable.createQName("http://wsextrato.bean.aqwb", "data"));
    field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(field);

    field = new ElementDesc();
    field.setFieldName("codigo");
    field.setXmlName(QNameTable.createQName("http://wsextrato.bean.aqwb", "codigo"));
    field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(field);

    field = new ElementDesc();
    field.setFieldName("sinal");
    field.setXmlName(QNameTable.createQName("http://wsextrato.bean.aqwb", "sinal"));
    field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(field);

  }

  /**
   * Return type metadata object
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

  /**
   * Get Serializer
   */
  public static Serializer getSerializer(
  String mechType, 
  Class _javaType,  
  QName _xmlType) {

    // mechType is ignored, and a new instance is made on each call.
    return new DataBaseTotal_Ser(
      _javaType, _xmlType, typeDesc);
  }

  /**
   * Get Deserializer
   */
  public static Deserializer getDeserializer(
  String mechType, 
  Class _javaType,  
  QName _xmlType) {

    return new DataBaseTotal_Deser(
      _javaType, _xmlType, typeDesc);
  }

}

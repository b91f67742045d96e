/*
 * Builds, once at class load, the type descriptor for DatabaseResumido and shares it with each
 * serializer and deserializer it creates. The descriptor maps databasetotal to a single
 * DataBaseTotal element and database to a repeating DataBase element.
 */
package aqwb.bean.wsextrato;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class DatabaseResumido_Helper {
  // Type metadata
  private static final TypeDesc typeDesc =
    new TypeDesc(DatabaseResumido.class);

  static {
    typeDesc.setOption("buildNum", "cf10631.06");
    FieldDesc field = null;


    // Each field is described by a new ElementDesc giving its Java field name, element name and
    // XML type, then added to typeDesc.
    field = new ElementDesc();
    field.setFieldName("databasetotal");
    field.setXmlName(QNameTable.createQName("http://wsextrato.bean.aqwb", "databasetotal"));
    field.setXmlType(QNameTable.createQName("http://wsextrato.bean.aqwb", "DataBaseTotal"));
    typeDesc.addFieldDesc(field);

    field = new ElementDesc();
    field.setFieldName("database");
    field.setXmlName(QNameTable.createQName("http://wsextrato.bean.aqwb", "database"));
    field.setXmlType(QNameTable.createQName("http://wsextrato.bean.aqwb", "DataBase"));
    // The repeating flag lets database appear several times, and the deserializer turns that list
    // of elements into a DataBase array.
    field.setMaxOccurs(true);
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

    // The serializer and deserializer are new objects on each call, built on the same static
    // typeDesc, and mechType is ignored.
    return new DatabaseResumido_Ser(
      _javaType, _xmlType, typeDesc);
  }

  /**
   * Get Deserializer
   */
  public static Deserializer getDeserializer(
  String mechType, 
  Class _javaType,  
  QName _xmlType) {

    return new DatabaseResumido_Deser(
      _javaType, _xmlType, typeDesc);
  }

}

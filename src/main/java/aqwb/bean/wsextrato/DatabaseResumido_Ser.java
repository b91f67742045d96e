package aqwb.bean.wsextrato;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

/**
 * Writes a DatabaseResumido as one databasetotal child followed by zero or more database children.
 */
public class DatabaseResumido_Ser extends BeanSerializer {

  public DatabaseResumido_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
    super(_javaType, _xmlType, _typeDesc);
  }

  public void serialize(QName name, org.xml.sax.Attributes attributes, Object value, SerializationContext context) throws IOException {
    context.startElement(name, addAttributes(attributes, value,context));

    addElements(value, context);
    context.endElement();
  }

  protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, Object value, SerializationContext context) throws IOException {
    QName elemQName; // header attribute QName

    // The returned strings are dropped, so the calls matter only for their effect on the context.
    elemQName = QNAME_DATABASETOTAL;
    context.qName2String(elemQName, true);

    elemQName = QNAME_DATABASE;
    context.qName2String(elemQName, true);

    return attributes;
  }

  protected void addElements(Object value, SerializationContext context) throws IOException {
    DatabaseResumido bean = (DatabaseResumido) value;
    QName propQName; // element QName
    Object propValue; // property value

    propQName = QNAME_DATABASETOTAL;
    propValue = bean.getDatabasetotal();
    // The databasetotal child is written even when getDatabasetotal returns null; serializeChild
    // receives the null.
    serializeChild(propQName, null, propValue, QNAME_DATABASETOTAL_TYPE, true, null, context);

    propQName = QNAME_DATABASE;
    propValue = bean.getDatabase();
    // A null array writes no database elements, the same output as an empty array, so a reader
    // cannot tell the two apart.
    if(propValue != null) {
      for (int i=0; i < Array.getLength(propValue); i++) {
        // Each entry becomes its own database element typed DataBase. Null entries are passed to
        // serializeChild as they are.
        serializeChild(propQName, null, 
          Array.get(propValue, i), 
          QNAME_DATABASE_TYPE,
          true, null, context);
      }
    }
  }

  private static final QName QNAME_DATABASETOTAL = QNameTable.createQName("http://wsextrato.bean.aqwb", "databasetotal");
  private static final QName QNAME_DATABASETOTAL_TYPE = QNameTable.createQName("http://wsextrato.bean.aqwb", "DataBaseTotal");
  private static final QName QNAME_DATABASE = QNameTable.createQName("http://wsextrato.bean.aqwb", "database");
  private static final QName QNAME_DATABASE_TYPE = QNameTable.createQName("http://wsextrato.bean.aqwb", "DataBase");
}

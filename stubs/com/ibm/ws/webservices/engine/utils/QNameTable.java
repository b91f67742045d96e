// Stand-in for the WebSphere web-services engine type of this name. It is not that product's code: it
// hands on to Apache Axis 1.4 (the host of this application), here only to javax.xml.namespace.QName.
package com.ibm.ws.webservices.engine.utils;

import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

/**
 * Keeps one shared QName instance per (namespace, local name). The generated _Ser/_Deser/_Helper
 * classes build their name constants here, and the _Deser classes compare names with ==, so the
 * stand-in BeanDeserializer hands them the instance from this table (see there).
 */
public final class QNameTable {

  /** Every name made so far, each key mapped to itself: the shared instance. */
  private static final ConcurrentHashMap<QName, QName> TABLE = new ConcurrentHashMap<QName, QName>();

  private QNameTable() {
  }

  /**
   * The one QName instance for this namespace and local name; a null namespace counts as "" (as in
   * QName itself). The first caller's instance is kept; later callers get that same instance.
   */
  public static QName createQName(String namespaceURI, String localPart) {
    QName name = new QName(namespaceURI == null ? "" : namespaceURI, localPart);
    QName shared = TABLE.putIfAbsent(name, name);
    return shared != null ? shared : name;
  }
}

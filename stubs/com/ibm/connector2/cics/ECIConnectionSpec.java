/*
 * Stand-in for the CICS ECI resource adapter's ConnectionSpec: the real adapter can't be had here.
 * It carries no user or password; the stand-in connection needs none.
 */
package com.ibm.connector2.cics;

import javax.resource.cci.ConnectionSpec;

public class ECIConnectionSpec implements ConnectionSpec {
}

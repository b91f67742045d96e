/*
 * Stand-in for the CICS ECI resource adapter's InteractionSpec: names the CICS program that an
 * ECIInteraction runs.
 */
package com.ibm.connector2.cics;

import javax.resource.cci.InteractionSpec;

public class ECIInteractionSpec implements InteractionSpec {

	private String functionName;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
}

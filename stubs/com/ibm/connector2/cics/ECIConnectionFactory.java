/*
 * Stand-in for the CICS ECI resource adapter's CCI ConnectionFactory, bound in JNDI by
 * WEB-INF/jetty-env.xml. There is no CICS region here: its connections run the programs in-process
 * (see ECIInteraction). It is also its own metadata (it executes with input and output records) and
 * the JNDI object factory of its Reference, since JNDI binds a Referenceable by its Reference.
 */
package com.ibm.connector2.cics;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;

public class ECIConnectionFactory implements ConnectionFactory, ResourceAdapterMetaData, ObjectFactory {

	private Reference reference;

	public Connection getConnection() throws ResourceException {
		return new ECIConnection();
	}

	public Connection getConnection(ConnectionSpec spec) throws ResourceException {
		return new ECIConnection();
	}

	public RecordFactory getRecordFactory() throws ResourceException {
		throw new NotSupportedException("Os registros sao criados pelo chamador");
	}

	public ResourceAdapterMetaData getMetaData() throws ResourceException {
		return this;
	}

	public void setReference(Reference reference) {
		this.reference = reference;
	}

	public Reference getReference() {
		return reference != null ? reference : new Reference(getClass().getName(), getClass().getName(), null);
	}

	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment) {
		return new ECIConnectionFactory();
	}

	public String getAdapterVersion() {
		return "stand-in";
	}

	public String getAdapterVendorName() {
		return "stand-in";
	}

	public String getAdapterName() {
		return "CICS ECI stand-in";
	}

	public String getAdapterShortDescription() {
		return "Runs CICS programs in-process";
	}

	public String getSpecVersion() {
		return "1.5";
	}

	public String[] getInteractionSpecsSupported() {
		return new String[] {ECIInteractionSpec.class.getName()};
	}

	public boolean supportsExecuteWithInputAndOutputRecord() {
		return true;
	}

	public boolean supportsExecuteWithInputRecordOnly() {
		return false;
	}

	public boolean supportsLocalTransactionDemarcation() {
		return false;
	}
}

/*
 * Stand-in for the CICS ECI resource adapter's CCI Connection: hands out ECIInteractions; there is
 * no transaction support.
 */
package com.ibm.connector2.cics;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.ResultSetInfo;

public class ECIConnection implements Connection {

	public Interaction createInteraction() throws ResourceException {
		return new ECIInteraction(this);
	}

	public LocalTransaction getLocalTransaction() throws ResourceException {
		throw new NotSupportedException("Sem transacoes locais");
	}

	public ConnectionMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException("Sem metadados de conexao");
	}

	public ResultSetInfo getResultSetInfo() throws ResourceException {
		throw new NotSupportedException("Sem result sets");
	}

	/**
	 * close does nothing in this stub, while the CCI contract has Connection.close release the
	 * connection.
	 */
	public void close() throws ResourceException {
	}
}

/*
 * Stand-in for the CICS ECI resource adapter's CCI Interaction: instead of sending the COMMAREA to a
 * CICS region it runs the stand-in of the named program (sbiextr.SBIEXTR) in-process, with the
 * input record's bytes, and reads its answer into the output record.
 */
package com.ibm.connector2.cics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceWarning;
import javax.resource.cci.Streamable;

import sbiextr.SBIEXTR;

public class ECIInteraction implements Interaction {

	private final Connection connection;

	public ECIInteraction(Connection connection) {
		this.connection = connection;
	}

	public boolean execute(InteractionSpec spec, Record input, Record output) throws ResourceException {
		String programa = ((ECIInteractionSpec) spec).getFunctionName();
		if (!"SBIEXTR".equals(programa))
			throw new ResourceException("Programa CICS desconhecido: " + programa);
		try {
			ByteArrayOutputStream commarea = new ByteArrayOutputStream();
			((Streamable) input).write(commarea);
			((Streamable) output).read(new ByteArrayInputStream(SBIEXTR.executa(commarea.toByteArray())));
			return true;
		} catch (IOException e) {
			throw new ResourceException(e.getMessage());
		}
	}

	public Record execute(InteractionSpec spec, Record input) throws ResourceException {
		throw new NotSupportedException("Use execute com registro de saida");
	}

	public Connection getConnection() {
		return connection;
	}

	public ResourceWarning getWarnings() throws ResourceException {
		return null;
	}

	public void clearWarnings() throws ResourceException {
	}

	public void close() throws ResourceException {
	}
}

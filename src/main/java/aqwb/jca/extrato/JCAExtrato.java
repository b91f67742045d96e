/*
 * Contract for a single call taking REG_IN and returning REG_OUT.
 */
package aqwb.jca.extrato;

import javax.resource.ResourceException;

public interface JCAExtrato {
	public REG_OUT Extrato(REG_IN arg) throws ResourceException;
}

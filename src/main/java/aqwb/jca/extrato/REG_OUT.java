package aqwb.jca.extrato;

/**
 * Registro de resposta do programa SBIEXTR: o header de REG_IN seguido da area de texto com os
 * registros do extrato, no layout descrito em REG_IN.
 */
public class REG_OUT extends REG_IN {

	private static final long serialVersionUID = 1L;

	/**
	 * A resposta inteira: header e area de texto.
	 */
	public byte[] getBytes() {
		return buffer;
	}
}

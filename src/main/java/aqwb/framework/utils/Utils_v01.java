package aqwb.framework.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Rotinas comuns dos servicos: leitura e gravacao dos campos da COMMAREA (texto no code page
 * CODEPAGE, numeros em decimal compactado COMP-3, onde n bytes guardam 2n-1 digitos e o nibble de
 * sinal C/F positivo ou D negativo) e formatacao de textos, numeros e datas para o XML.
 */
public class Utils_v01 {

	/**
	 * Code page dos campos texto da COMMAREA.
	 */
	public static final Charset CODEPAGE = Charset.forName("Cp037");

	private static final List PREPOSICOES = Arrays.asList(new String[] {"a", "o", "e", "as", "os", "da", "de", "do", "das", "dos", "em", "na", "no", "nas", "nos", "com", "para", "por", "p/", "c/"});

	/**
	 * Texto de tamanho bytes a partir de offset.
	 */
	public static String leBufferJcaDiretoString(int offset, byte[] ba, int tamanho) {
		return new String(ba, offset, tamanho, CODEPAGE);
	}

	/**
	 * Grava o texto a partir de offset, completado com brancos ou truncado em tamanho bytes.
	 */
	public static void gravaBufferJcaDiretoString(int offset, byte[] ba, int tamanho, String valor) {
		StringBuffer texto = new StringBuffer(valor == null ? "" : valor);
		while (texto.length() < tamanho)
			texto.append(' ');
		byte[] bytes = texto.toString().getBytes(CODEPAGE);
		System.arraycopy(bytes, 0, ba, offset, tamanho);
	}

	public static int leBufferJcaDiretoInt(int offset, byte[] ba, int tamanho) {
		return leBufferJcaDiretoBigdecimal(offset, ba, tamanho, 0).intValue();
	}

	public static double leBufferJcaDiretoDouble(int offset, byte[] ba, int tamanho, int decimais) {
		return leBufferJcaDiretoBigdecimal(offset, ba, tamanho, decimais).doubleValue();
	}

	/**
	 * Numero compactado de tamanho bytes a partir de offset, com decimais casas decimais.
	 */
	public static BigDecimal leBufferJcaDiretoBigdecimal(int offset, byte[] ba, int tamanho, int decimais) {
		long digitos = 0;
		for (int i = 0; i < tamanho * 2 - 1; i++) {
			int nibble = (ba[offset + i / 2] >> (i % 2 == 0 ? 4 : 0)) & 0x0F;
			if (nibble > 9)
				throw new NumberFormatException("Campo compactado invalido na posicao " + offset);
			digitos = digitos * 10 + nibble;
		}
		if ((ba[offset + tamanho - 1] & 0x0F) == 0x0D)
			digitos = -digitos;
		return BigDecimal.valueOf(digitos, decimais);
	}

	/**
	 * Grava o valor compactado em tamanho bytes a partir de offset, com decimais casas decimais.
	 */
	public static void gravaBufferJcaDiretoBigdecimal(int offset, byte[] ba, int tamanho, BigDecimal valor, int decimais) {
		BigInteger unscaled = valor.setScale(decimais, BigDecimal.ROUND_HALF_UP).unscaledValue();
		String digitos = unscaled.abs().toString();
		int nibbles = tamanho * 2 - 1;
		if (digitos.length() > nibbles)
			throw new NumberFormatException(valor + " nao cabe em " + tamanho + " bytes");
		digitos = formataNumerico(digitos, nibbles) + (unscaled.signum() < 0 ? "D" : "C");
		for (int i = 0; i < tamanho; i++)
			ba[offset + i] = (byte) Integer.parseInt(digitos.substring(i * 2, i * 2 + 2), 16);
	}

	/**
	 * O byte do caractere em hexadecimal, com tamanho digitos.
	 */
	public static String CharToHexString(char c, int tamanho) {
		return formataNumerico(Integer.toHexString(c & 0xFF).toUpperCase(), tamanho);
	}

	/**
	 * Retira os zeros binarios do texto.
	 */
	public static String retiraZeros(String texto) {
		return texto.replace("\u0000", "");
	}

	/**
	 * Completa o numero com zeros a esquerda ate tamanho; nulo conta como vazio.
	 */
	public static String formataNumerico(String numero, int tamanho) {
		StringBuffer sb = new StringBuffer(numero == null ? "" : numero.trim());
		while (sb.length() < tamanho)
			sb.insert(0, '0');
		return sb.toString();
	}

	/**
	 * O valor no padrao do DecimalFormat, com os separadores do Brasil.
	 */
	public static String formataValorNumerico(double valor, String padrao) {
		return new DecimalFormat(padrao, new DecimalFormatSymbols(new Locale("pt", "BR"))).format(valor);
	}

	/**
	 * A data no padrao de para o padrao para; numeros ddMMyy chegam sem o zero a esquerda.
	 */
	public static String GeraDataDMY(String data, String de, String para) throws ParseException {
		return new SimpleDateFormat(para).format(new SimpleDateFormat(de).parse(formataNumerico(data, de.length())));
	}

	/**
	 * Troca os caracteres reservados do XML pelas suas entidades.
	 */
	public static String acertaMarkup(String texto) {
		if (texto == null)
			return "";
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Palavras com a inicial maiuscula, preposicoes em minusculas e siglas (palavras sem vogal ou
	 * com digitos) como vieram.
	 */
	public static String formatStringSiglasEPrep(String texto) {
		StringBuffer sb = new StringBuffer();
		String[] palavras = texto.split(" ");
		for (int i = 0; i < palavras.length; i++) {
			String palavra = palavras[i];
			if (i > 0)
				sb.append(' ');
			if (PREPOSICOES.contains(palavra.toLowerCase()))
				sb.append(palavra.toLowerCase());
			else if (!palavra.matches(".*[AEIOUaeiouÁÉÍÓÚÂÊÔÃÕáéíóúâêôãõ].*") || palavra.matches(".*[0-9].*"))
				sb.append(palavra);
			else
				sb.append(palavra.substring(0, 1).toUpperCase()).append(palavra.substring(1).toLowerCase());
		}
		return sb.toString();
	}
}

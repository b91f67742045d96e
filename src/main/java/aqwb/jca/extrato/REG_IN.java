/*
 * Maps the named fields of the SBIEXTR COMMAREA onto one byte array: a request is built with the
 * setters and a response is read with the getters. Each accessor pair passes a fixed offset and
 * length to Utils_v01, as text or, for the text length, as a packed number. The constructor
 * blank-fills the array at request size, read replaces the array wholesale and write sends it as
 * it stands. So setters run between construction and write, and response getters run after read.
 * The exmm__ and excc__ accessors address the same bytes 120 to 183; only exmm__ reaches the two
 * dates after them.
 */
package aqwb.jca.extrato;

import aqwb.framework.utils.Utils_v01;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

import javax.resource.cci.Record;
import javax.resource.cci.Streamable;

/**
 * Registro de entrada da COMMAREA do programa SBIEXTR; REG_OUT, a resposta, tem o mesmo header.
 * Texto no code page Utils_v01.CODEPAGE, completado com brancos; ex__tam__texto em decimal
 * compactado (3 bytes, 5 digitos).
 *
 * <pre>
 * Header, 120 bytes, comum a entrada e resposta (posicao, tamanho):
 *   hdp__trx 0,4  hdp__id 4,3  hdp__perif 7,1  hdp__lu__respos 8,1  hdp__num__perif 9,8
 *   ex__cics__orig 17,4  ex__sincrono 21,1  ex__rcode 22,1  ex__cmsg 23,7  ex__checagem 30,7
 *   ex__tam__texto 37,3  ex__versao 40,2  ex__rba__exlog 42,4  ex__loc__saldo 46,1
 *   ex__periferico 47,3  ex__ag__destino 50,4  ex__sequencia 54,6  ex__trm__origem 60,4
 *   ex__tipo__extr 64,1  ex__funcao 65,2  ex__cobra__extr 67,1  ex__restart 68,22
 *   ex__rest__comp 90,7  ex__senha__id 97,1  (98 a 119 livres)
 * ex__rcode da resposta: "O" ha mais paginas (ex__restart e a chave da proxima chamada), "E" erro
 * e "I" informacao (com ex__cmsg); outro codigo encerra normalmente.
 *
 * Entrada, area de texto a partir de 120: bloco de acesso exmm__ (MM) ou excc__ (demais, sem as datas)
 *   i__qtd 0,3  i__razao 3,4  i__tipo 7,1 ("1" trilha do cartao, "2" agencia e conta)
 *   tr2__bco 8,4  tr2__ag 12,4  tr2__cta 16,7  tr2__dig 23,1  tr2__sep 24,1  tr2__exp 25,4
 *   tr2__serv 29,3  tr2__ref 32,8  tr2__via 40,1  tr2__urb 41,1  tr2__tipo 42,1  tr2__vstr 43,1
 *   acs__ag 44,4  acs__cta 48,7  acs__senh 55,6  acs__peri 61,3
 *   exmm__i__datainicial 64,6  exmm__i__datafinal 70,6 (ddMMyy)
 *
 * Resposta, area de texto a partir de 120, ex__tam__texto bytes (P = compactado, X = texto, B = binario):
 *   cliente, so na primeira pagina (restart zerado):
 *     CC e CInvest: idcli X1 razao P3 contaex P4 nome X32 sta_cc X1 sta_pl X1, e entao
 *       razao 1879: data_prox_pagto X8 data_vencto X6 status_cartao X1 (57 bytes)
 *       outras: cob_aut X1 contapl P4 (47 bytes)
 *     PP: idcli X1 razao P3 contaex P4 nome X32 dta_ualt X6 id_modli X1 sta_cc X1 sta_pl X1 (49 bytes)
 *     MM: idcli X1 razao P3 contaex P4 nome X32 (40 bytes)
 *   depois grupos: tipo X1 quantidade P2, seguidos dos registros do tipo
 *     saldo (CC/CInvest 1, PP 1): produto P2 idsld X1 bxauto X1 valor P8,2 (12 bytes)
 *     vinculado (CC/CInvest 3, PP 2): data P4 (ddMMyy) descricao X15 valor P8,2 (27 bytes)
 *     saldo database (PP 3): codigo X1 dia X2 valor P8,2 (11 bytes)
 *     lancamento (CC/CInvest 2, PP 4, MM 1): id B1 data P4 codigo P3 docto P4 valor P8,2,
 *       no MM com funcao iniciada em '0' data_cpmf P4 valor_cpmf P8,2, e origem X32 quando o
 *       primeiro digito hexadecimal do id nao e 0
 * </pre>
 */
public class REG_IN implements Record, Streamable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the 120 header bytes plus the 76-byte request text area. The shared access block runs
	 * from 120 to 184 and the two six-byte exmm__ dates fill 184 to 196, so the last field ends
	 * exactly at the array's end. The field is protected so REG_OUT.getBytes can return it.
	 */
	protected byte[] buffer = new byte[120 + 76];
	/**
	 * Defaults to the runtime class, so a REG_OUT reports its own name rather than REG_IN's.
	 * Neither the name nor the description is part of the bytes, equals or hashCode.
	 */
	private String recordName = getClass().getName();
	private String recordShortDescription = "COMMAREA SBIEXTR";

	public REG_IN() {
		// Writing an empty string over the full length leaves every field padded. Fields a service
		// never sets, such as the tr2__ or acs__ block it didn't choose or bytes 98 to 119, still
		// go out padded rather than as zero bytes.
		Utils_v01.gravaBufferJcaDiretoString(0, buffer, buffer.length, "");
		// Must follow the fill, because the blanking also covered bytes 37 to 39. This rewrites
		// them as a packed zero, so a fresh record declares an empty text area.
		setEx__tam__texto(0);
	}

	/**
	 * Le todos os bytes do stream: o header e a area de texto.
	 */
	public void read(InputStream in) throws IOException {
		// The response length isn't known in advance, so bytes are gathered in chunks of up to
		// 4096 until the stream reports no more.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] parte = new byte[4096];
		// read(byte[]) returns -1 at end of stream and can't return 0 here, because the chunk is
		// never empty. So the loop ends only at end of stream or on an exception.
		for (int n; (n = in.read(parte)) > 0;)
			bytes.write(parte, 0, n);
		// The array is replaced, not copied into, so its length becomes whatever was received and
		// may differ from 196. An empty stream leaves a zero-length array, so every field offset
		// then lies past its end.
		buffer = bytes.toByteArray();
	}

	public void write(OutputStream out) throws IOException {
		// Sends the whole current array, 196 bytes for a freshly built request. The text-length
		// field is whatever its setter last wrote; nothing recomputes it here.
		out.write(buffer);
	}

	public String getRecordName() {
		return recordName;
	}
	public void setRecordName(String name) {
		recordName = name;
	}
	public String getRecordShortDescription() {
		return recordShortDescription;
	}
	public void setRecordShortDescription(String description) {
		recordShortDescription = description;
	}
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies only the array reference. Cloning the array lets the copy's setters
		// change its own bytes without reaching the original. The two String fields are immutable
		// and may stay shared.
		REG_IN copia = (REG_IN) super.clone();
		copia.buffer = (byte[]) buffer.clone();
		return copia;
	}
	public boolean equals(Object outro) {
		// Two records are equal only for the same concrete class and identical bytes, so a REG_IN
		// and a REG_OUT holding the same bytes differ. Record name and description are ignored,
		// and hashCode hashes the same array, which keeps the two consistent.
		return outro != null && outro.getClass() == getClass() && Arrays.equals(buffer, ((REG_IN) outro).buffer);
	}
	public int hashCode() {
		return Arrays.hashCode(buffer);
	}

	/**
	 * Header offsets chain: each is the previous field's offset plus its length. For example,
	 * hdp__trx at 0 with length 4 puts hdp__id at 4, and 4+3 puts hdp__perif at 7. Changing a
	 * length means shifting every later offset in both the getter and the setter.
	 */
	public String getHdp__trx() {
		return Utils_v01.leBufferJcaDiretoString(0, buffer, 4);
	}
	public void setHdp__trx(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(0, buffer, 4, valor);
	}
	public String getHdp__id() {
		return Utils_v01.leBufferJcaDiretoString(4, buffer, 3);
	}
	public void setHdp__id(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(4, buffer, 3, valor);
	}
	public String getHdp__perif() {
		return Utils_v01.leBufferJcaDiretoString(7, buffer, 1);
	}
	public void setHdp__perif(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(7, buffer, 1, valor);
	}
	public String getHdp__lu__respos() {
		return Utils_v01.leBufferJcaDiretoString(8, buffer, 1);
	}
	public void setHdp__lu__respos(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(8, buffer, 1, valor);
	}
	public String getHdp__num__perif() {
		return Utils_v01.leBufferJcaDiretoString(9, buffer, 8);
	}
	public void setHdp__num__perif(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(9, buffer, 8, valor);
	}
	public String getEx__cics__orig() {
		return Utils_v01.leBufferJcaDiretoString(17, buffer, 4);
	}
	public void setEx__cics__orig(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(17, buffer, 4, valor);
	}
	public String getEx__sincrono() {
		return Utils_v01.leBufferJcaDiretoString(21, buffer, 1);
	}
	public void setEx__sincrono(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(21, buffer, 1, valor);
	}
	/**
	 * GravaInputGenerico sends this byte blank; in a response it is the code that decides between
	 * more pages, an error, a message or a normal end.
	 */
	public String getEx__rcode() {
		return Utils_v01.leBufferJcaDiretoString(22, buffer, 1);
	}
	public void setEx__rcode(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(22, buffer, 1, valor);
	}
	public String getEx__cmsg() {
		return Utils_v01.leBufferJcaDiretoString(23, buffer, 7);
	}
	public void setEx__cmsg(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(23, buffer, 7, valor);
	}
	public String getEx__checagem() {
		return Utils_v01.leBufferJcaDiretoString(30, buffer, 7);
	}
	public void setEx__checagem(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(30, buffer, 7, valor);
	}
	/**
	 * Unlike the text fields, this one comes back as an int decoded from the three packed bytes.
	 * After read it holds the length the response declares for its text area past offset 120.
	 */
	public int getEx__tam__texto() {
		return Utils_v01.leBufferJcaDiretoInt(37, buffer, 3);
	}
	public void setEx__tam__texto(int valor) {
		// The value goes through BigDecimal with scale 0 because the packed writer takes a
		// decimal. Three bytes hold five digits, so 99999 is the largest length this field can
		// carry. The constructor and GravaInputGenerico both write 0.
		Utils_v01.gravaBufferJcaDiretoBigdecimal(37, buffer, 3, new BigDecimal(valor), 0);
	}
	public String getEx__versao() {
		return Utils_v01.leBufferJcaDiretoString(40, buffer, 2);
	}
	public void setEx__versao(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(40, buffer, 2, valor);
	}
	public String getEx__rba__exlog() {
		return Utils_v01.leBufferJcaDiretoString(42, buffer, 4);
	}
	public void setEx__rba__exlog(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(42, buffer, 4, valor);
	}
	public String getEx__loc__saldo() {
		return Utils_v01.leBufferJcaDiretoString(46, buffer, 1);
	}
	public void setEx__loc__saldo(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(46, buffer, 1, valor);
	}
	public String getEx__periferico() {
		return Utils_v01.leBufferJcaDiretoString(47, buffer, 3);
	}
	public void setEx__periferico(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(47, buffer, 3, valor);
	}
	public String getEx__ag__destino() {
		return Utils_v01.leBufferJcaDiretoString(50, buffer, 4);
	}
	public void setEx__ag__destino(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(50, buffer, 4, valor);
	}
	public String getEx__sequencia() {
		return Utils_v01.leBufferJcaDiretoString(54, buffer, 6);
	}
	public void setEx__sequencia(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(54, buffer, 6, valor);
	}
	public String getEx__trm__origem() {
		return Utils_v01.leBufferJcaDiretoString(60, buffer, 4);
	}
	public void setEx__trm__origem(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(60, buffer, 4, valor);
	}
	public String getEx__tipo__extr() {
		return Utils_v01.leBufferJcaDiretoString(64, buffer, 1);
	}
	public void setEx__tipo__extr(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(64, buffer, 1, valor);
	}
	public String getEx__funcao() {
		return Utils_v01.leBufferJcaDiretoString(65, buffer, 2);
	}
	public void setEx__funcao(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(65, buffer, 2, valor);
	}
	public String getEx__cobra__extr() {
		return Utils_v01.leBufferJcaDiretoString(67, buffer, 1);
	}
	public void setEx__cobra__extr(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(67, buffer, 1, valor);
	}
	/**
	 * Runs twenty-two bytes, from 68 to 90, directly followed by ex__rest__comp. A response's key
	 * for the next page is read here and goes back through the setter on the following request.
	 */
	public String getEx__restart() {
		return Utils_v01.leBufferJcaDiretoString(68, buffer, 22);
	}
	public void setEx__restart(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(68, buffer, 22, valor);
	}
	public String getEx__rest__comp() {
		return Utils_v01.leBufferJcaDiretoString(90, buffer, 7);
	}
	public void setEx__rest__comp(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(90, buffer, 7, valor);
	}
	/**
	 * Last named header byte, at 97. Offsets 98 to 119 have no accessor and keep the constructor's
	 * blanks.
	 */
	public String getEx__senha__id() {
		return Utils_v01.leBufferJcaDiretoString(97, buffer, 1);
	}
	public void setEx__senha__id(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(97, buffer, 1, valor);
	}
	/**
	 * The text area starts at 120, right after the fixed header.
	 */
	public String getExmm__i__qtd() {
		return Utils_v01.leBufferJcaDiretoString(120, buffer, 3);
	}
	public void setExmm__i__qtd(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(120, buffer, 3, valor);
	}
	public String getExmm__i__razao() {
		return Utils_v01.leBufferJcaDiretoString(123, buffer, 4);
	}
	public void setExmm__i__razao(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(123, buffer, 4, valor);
	}
	/**
	 * i__tipo records which sub-block the request fills: "1" means the tr2__ fields from 128 to
	 * 163, "2" the acs__ fields from 164 to 183. The other block isn't cleared and keeps whatever
	 * was written there before.
	 */
	public String getExmm__i__tipo() {
		return Utils_v01.leBufferJcaDiretoString(127, buffer, 1);
	}
	public void setExmm__i__tipo(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(127, buffer, 1, valor);
	}
	/**
	 * Track fields chain from 128: bco (4) ends at 132 where ag starts, and ag (4) ends at 136
	 * where cta starts. cta (7) reaches dig at 143, and after two single bytes exp (4) reaches
	 * serv at 149. ref (8) runs 152 to 160, and vstr closes the block at 164.
	 */
	public String getExmm__tr2__bco() {
		return Utils_v01.leBufferJcaDiretoString(128, buffer, 4);
	}
	public void setExmm__tr2__bco(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(128, buffer, 4, valor);
	}
	public String getExmm__tr2__ag() {
		return Utils_v01.leBufferJcaDiretoString(132, buffer, 4);
	}
	public void setExmm__tr2__ag(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(132, buffer, 4, valor);
	}
	public String getExmm__tr2__cta() {
		return Utils_v01.leBufferJcaDiretoString(136, buffer, 7);
	}
	public void setExmm__tr2__cta(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(136, buffer, 7, valor);
	}
	public String getExmm__tr2__dig() {
		return Utils_v01.leBufferJcaDiretoString(143, buffer, 1);
	}
	public void setExmm__tr2__dig(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(143, buffer, 1, valor);
	}
	public String getExmm__tr2__sep() {
		return Utils_v01.leBufferJcaDiretoString(144, buffer, 1);
	}
	public void setExmm__tr2__sep(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(144, buffer, 1, valor);
	}
	public String getExmm__tr2__exp() {
		return Utils_v01.leBufferJcaDiretoString(145, buffer, 4);
	}
	public void setExmm__tr2__exp(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(145, buffer, 4, valor);
	}
	public String getExmm__tr2__serv() {
		return Utils_v01.leBufferJcaDiretoString(149, buffer, 3);
	}
	public void setExmm__tr2__serv(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(149, buffer, 3, valor);
	}
	public String getExmm__tr2__ref() {
		return Utils_v01.leBufferJcaDiretoString(152, buffer, 8);
	}
	public void setExmm__tr2__ref(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(152, buffer, 8, valor);
	}
	public String getExmm__tr2__via() {
		return Utils_v01.leBufferJcaDiretoString(160, buffer, 1);
	}
	public void setExmm__tr2__via(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(160, buffer, 1, valor);
	}
	public String getExmm__tr2__urb() {
		return Utils_v01.leBufferJcaDiretoString(161, buffer, 1);
	}
	public void setExmm__tr2__urb(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(161, buffer, 1, valor);
	}
	public String getExmm__tr2__tipo() {
		return Utils_v01.leBufferJcaDiretoString(162, buffer, 1);
	}
	public void setExmm__tr2__tipo(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(162, buffer, 1, valor);
	}
	public String getExmm__tr2__vstr() {
		return Utils_v01.leBufferJcaDiretoString(163, buffer, 1);
	}
	public void setExmm__tr2__vstr(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(163, buffer, 1, valor);
	}
	/**
	 * Agency-and-account fields: ag runs 164 to 168, cta to 175, senh (six bytes) to 181 and peri
	 * to 184, where the dates begin. GravaInputGenerico writes the four-character "0000" into the
	 * six-byte senh, so its last two bytes get the padding.
	 */
	public String getExmm__acs__ag() {
		return Utils_v01.leBufferJcaDiretoString(164, buffer, 4);
	}
	public void setExmm__acs__ag(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(164, buffer, 4, valor);
	}
	public String getExmm__acs__cta() {
		return Utils_v01.leBufferJcaDiretoString(168, buffer, 7);
	}
	public void setExmm__acs__cta(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(168, buffer, 7, valor);
	}
	public String getExmm__acs__senh() {
		return Utils_v01.leBufferJcaDiretoString(175, buffer, 6);
	}
	public void setExmm__acs__senh(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(175, buffer, 6, valor);
	}
	public String getExmm__acs__peri() {
		return Utils_v01.leBufferJcaDiretoString(181, buffer, 3);
	}
	public void setExmm__acs__peri(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(181, buffer, 3, valor);
	}
	/**
	 * Same offsets as the exmm__ accessors above: this is a second name for bytes 120 to 183. A
	 * write through either prefix is seen by both, and the last write wins.
	 */
	public String getExcc__i__qtd() {
		return Utils_v01.leBufferJcaDiretoString(120, buffer, 3);
	}
	public void setExcc__i__qtd(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(120, buffer, 3, valor);
	}
	public String getExcc__i__razao() {
		return Utils_v01.leBufferJcaDiretoString(123, buffer, 4);
	}
	public void setExcc__i__razao(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(123, buffer, 4, valor);
	}
	/**
	 * GravaInputGenerico sets this through the excc__ name, so an exmm__ getter called afterwards
	 * returns the same "1" or "2".
	 */
	public String getExcc__i__tipo() {
		return Utils_v01.leBufferJcaDiretoString(127, buffer, 1);
	}
	public void setExcc__i__tipo(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(127, buffer, 1, valor);
	}
	public String getExcc__tr2__bco() {
		return Utils_v01.leBufferJcaDiretoString(128, buffer, 4);
	}
	public void setExcc__tr2__bco(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(128, buffer, 4, valor);
	}
	public String getExcc__tr2__ag() {
		return Utils_v01.leBufferJcaDiretoString(132, buffer, 4);
	}
	public void setExcc__tr2__ag(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(132, buffer, 4, valor);
	}
	public String getExcc__tr2__cta() {
		return Utils_v01.leBufferJcaDiretoString(136, buffer, 7);
	}
	public void setExcc__tr2__cta(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(136, buffer, 7, valor);
	}
	public String getExcc__tr2__dig() {
		return Utils_v01.leBufferJcaDiretoString(143, buffer, 1);
	}
	public void setExcc__tr2__dig(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(143, buffer, 1, valor);
	}
	public String getExcc__tr2__sep() {
		return Utils_v01.leBufferJcaDiretoString(144, buffer, 1);
	}
	public void setExcc__tr2__sep(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(144, buffer, 1, valor);
	}
	public String getExcc__tr2__exp() {
		return Utils_v01.leBufferJcaDiretoString(145, buffer, 4);
	}
	public void setExcc__tr2__exp(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(145, buffer, 4, valor);
	}
	public String getExcc__tr2__serv() {
		return Utils_v01.leBufferJcaDiretoString(149, buffer, 3);
	}
	public void setExcc__tr2__serv(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(149, buffer, 3, valor);
	}
	public String getExcc__tr2__ref() {
		return Utils_v01.leBufferJcaDiretoString(152, buffer, 8);
	}
	public void setExcc__tr2__ref(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(152, buffer, 8, valor);
	}
	public String getExcc__tr2__via() {
		return Utils_v01.leBufferJcaDiretoString(160, buffer, 1);
	}
	public void setExcc__tr2__via(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(160, buffer, 1, valor);
	}
	public String getExcc__tr2__urb() {
		return Utils_v01.leBufferJcaDiretoString(161, buffer, 1);
	}
	public void setExcc__tr2__urb(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(161, buffer, 1, valor);
	}
	public String getExcc__tr2__tipo() {
		return Utils_v01.leBufferJcaDiretoString(162, buffer, 1);
	}
	public void setExcc__tr2__tipo(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(162, buffer, 1, valor);
	}
	public String getExcc__tr2__vstr() {
		return Utils_v01.leBufferJcaDiretoString(163, buffer, 1);
	}
	public void setExcc__tr2__vstr(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(163, buffer, 1, valor);
	}
	/**
	 * GravaInputGenerico writes the agency and account here, zero-padded to 4 and 7 digits by
	 * Utils_v01.formataNumerico, only on the type "2" path.
	 */
	public String getExcc__acs__ag() {
		return Utils_v01.leBufferJcaDiretoString(164, buffer, 4);
	}
	public void setExcc__acs__ag(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(164, buffer, 4, valor);
	}
	public String getExcc__acs__cta() {
		return Utils_v01.leBufferJcaDiretoString(168, buffer, 7);
	}
	public void setExcc__acs__cta(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(168, buffer, 7, valor);
	}
	public String getExcc__acs__senh() {
		return Utils_v01.leBufferJcaDiretoString(175, buffer, 6);
	}
	public void setExcc__acs__senh(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(175, buffer, 6, valor);
	}
	public String getExcc__acs__peri() {
		return Utils_v01.leBufferJcaDiretoString(181, buffer, 3);
	}
	public void setExcc__acs__peri(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(181, buffer, 3, valor);
	}
	/**
	 * No excc__ accessor covers 184 to 195, so only the exmm__ setters write these dates;
	 * otherwise they keep the constructor's blanks.
	 */
	public String getExmm__i__datainicial() {
		return Utils_v01.leBufferJcaDiretoString(184, buffer, 6);
	}
	public void setExmm__i__datainicial(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(184, buffer, 6, valor);
	}
	/**
	 * Ends at 196, the buffer length set at construction. A buffer that read replaced with a
	 * shorter response has no bytes here.
	 */
	public String getExmm__i__datafinal() {
		return Utils_v01.leBufferJcaDiretoString(190, buffer, 6);
	}
	public void setExmm__i__datafinal(String valor) {
		Utils_v01.gravaBufferJcaDiretoString(190, buffer, 6, valor);
	}
}

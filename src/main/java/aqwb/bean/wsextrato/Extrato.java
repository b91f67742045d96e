package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * A statement in general, the return type of ExtratoCCouPP.consultaExtrato. It holds nothing of
 * its own.
 */
public class Extrato implements Serializable{
	public Extrato(){}

}

package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * Pairs one DataBase with its Lancto entries. Java serialization of this bean also needs the
 * DataBase and every non-null Lancto to be serializable.
 */
public class DatabaseDetalhes implements Serializable{
	private DataBase database;
	private Lancto[] lancamento;

	public DatabaseDetalhes(){}

	/**
	 * @return Returns the database.
	 */
	public DataBase getDatabase() {
		return database;
	}
	/**
	 * @param database The database to set.
	 */
	public void setDatabase(DataBase database) {
		this.database = database;
	}
	/**
	 * @return Returns the lancamento.
	 */
	public Lancto[] getLancamento() {
		return lancamento;
	}
	/**
	 * @param lancamento The lancamento to set.
	 */
	public void setLancamento(Lancto[] lancamento) {
		this.lancamento = lancamento;
	}

}

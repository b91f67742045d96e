package aqwb.bean.wsextrato;

import java.io.Serializable;

/**
 * Holds one DataBaseTotal plus the DataBase entries. Java serialization needs both types to be
 * serializable whenever these fields are non-null.
 */
public class DatabaseResumido implements Serializable{
	
	private DataBaseTotal databasetotal;
	private DataBase[] database;

	public DatabaseResumido(){}

	/**
	 * @return Returns the databasetotal.
	 */
	public DataBaseTotal getDatabasetotal() {
		return databasetotal;
	}
	/**
	 * @param databasetotal The databasetotal to set.
	 */
	public void setDatabasetotal(DataBaseTotal databasetotal) {
		this.databasetotal = databasetotal;
	}
	/**
	 * @return Returns the database.
	 */
	public DataBase[] getDatabase() {
		return database;
	}
	/**
	 * @param database The database to set.
	 */
	public void setDatabase(DataBase[] database) {
		this.database = database;
	}

}

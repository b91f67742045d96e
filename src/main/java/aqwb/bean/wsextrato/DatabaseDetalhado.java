package aqwb.bean.wsextrato;

/**
 * Holds an array of DatabaseDetalhes. The array is stored and returned as given, not copied, so
 * changes made through either reference show in the bean.
 */
public class DatabaseDetalhado {
	private DatabaseDetalhes[] databasedetalhes;

	public DatabaseDetalhado(){}

	/**
	 * @return Returns the databasedetalhes.
	 */
	public DatabaseDetalhes[] getDatabasedetalhes() {
		return databasedetalhes;
	}
	/**
	 * @param databasedetalhes The databasedetalhes to set.
	 */
	public void setDatabasedetalhes(DatabaseDetalhes[] databasedetalhes) {
		this.databasedetalhes = databasedetalhes;
	}

}

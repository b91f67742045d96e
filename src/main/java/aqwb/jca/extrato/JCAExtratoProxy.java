package aqwb.jca.extrato;

import com.ibm.connector2.cics.ECIConnectionSpec;
import com.ibm.connector2.cics.ECIInteractionSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.cci.Streamable;

public class JCAExtratoProxy implements JCAExtrato {

	private ConnectionSpec typeLevelConnectionSpec;
	private InteractionSpec invokedInteractionSpec;
	private InteractionSpec interactionSpec;
	private ConnectionSpec connectionSpec;
	private Connection connection;
	private ConnectionFactory connectionFactory;

	/**
	 * Method invoked to process this command   
	 * 
	 * @generated
	 */
	public REG_OUT Extrato(REG_IN arg) throws ResourceException {
		ConnectionSpec cs = getConnectionSpec();
		InteractionSpec interactionSpec = this.interactionSpec;
		// get the connectionSpec and interactionSpec objects
		try {
			if (cs == null) {
				cs = getTypeLevelConnectionSpec();
			}
			if (interactionSpec == null) {
				interactionSpec = new ECIInteractionSpec();
				((ECIInteractionSpec) interactionSpec).setFunctionName("SBIEXTR");
			}
		} catch (Exception e) {
			throw new ResourceException(e.getMessage());
		}
		// invoke the actual call command
		REG_OUT output = new REG_OUT();
		invoke(cs, interactionSpec, arg, output);
		// return the built output object
		return output;
	}

	/**
	 * Method used to get the connectionFactory object
	 * used by this proxy.
	 * 
	 * @return javax.resource.cci.ConnectionFactory
	 * 
	 * @generated
	 */
	public ConnectionFactory getConnectionFactory() {
		return connectionFactory;
	}

	/**
	 * Method used to set the connectionFactory object
	 * used by this proxy.
	 * 
	 * @generated
	 */
	public void setConnectionFactory(ConnectionFactory newConnectionFactory) {
		connectionFactory = newConnectionFactory;
		connection = null;
	}

	/**
	 * Method used to get the connection object
	 * used by this proxy.
	 * 
	 * @return javax.resource.cci.Connection
	 * 
	 * @generated
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * Method used to set the connection object
	 * used by this proxy.
	 * 
	 * @generated
	 */
	public void setConnection(Connection newConnection) {
		connection = newConnection;
	}

	/**
	 * Method used to get the connectionSpec object
	 * used by this proxy.
	 * 
	 * @return javax.resource.cci.ConnectionSpec
	 * 
	 * @generated
	 */
	public ConnectionSpec getConnectionSpec() {
		return connectionSpec;
	}

	/**
	 * Method used to set the connectionSpec object
	 * used by this proxy.
	 * 
	 * @generated
	 */
	public void setConnectionSpec(ConnectionSpec newConnectionSpec) {
		connectionSpec = newConnectionSpec;
	}

	/**
	 * Method used to get the current interactionSpec object
	 * used by this proxy for call commands.
	 * 
	 * @return javax.resource.cci.InteractionSpec
	 * 
	 * @generated
	 */
	public InteractionSpec getInteractionSpec() {
		//Return previously invoked interactionSpec, else the one that was set
		return (invokedInteractionSpec != null
			? invokedInteractionSpec
			: interactionSpec);
	}

	/**
	 * Method used to set the base interactionSpec object
	 * used by this proxy.
	 * 
	 * @generated
	 */
	public void setInteractionSpec(InteractionSpec newInteractionSpec) {
		interactionSpec = newInteractionSpec;
	}

	/**
	 * Method used to invoke the command with the connectionSpec, an 
	 * interactionSpec object, and input/output record objects
	 * 
	 * @param cs javax.resource.cci.ConnectionSpec The connectionSpec     
	 * 		 used to get a connection if one has not been set yet.   
	 * @param is javax.resource.cci.InteractionSpec The interactionSpec   
	 * 		 used to call the command on this connection.   
	 * @param arg javax.resource.cci.Record The input record to be passed   
	 * 		 to the command.   
	 * @param output javax.resource.cci.Record The output record to hold   
	 * 		 the output data returned from the command.  This objects contents   
	 * 		 will be updated if the connection can support it, else the record   
	 * 		 returned on the connection is copied into it.
	 * 
	 * @generated
	 */
	protected void invoke(ConnectionSpec cs, InteractionSpec is, Record arg, Record output)
		throws ResourceException {
		Connection conn = getConnection();
		ConnectionFactory cf = getConnectionFactory();
		boolean localConnection = conn == null;
		if (localConnection && cf != null) {
			if (cs != null) {
				conn = cf.getConnection(cs);
			} else {
				conn = cf.getConnection();
			}
		}
		if (conn != null) {
			Interaction interaction = conn.createInteraction();
			try {
				boolean executeInOut = true;
				if (cf != null) {
					ResourceAdapterMetaData raMD = cf.getMetaData();
					if (raMD != null) {
						executeInOut = raMD.supportsExecuteWithInputAndOutputRecord();
					}
				}
				if (executeInOut) {
					interaction.execute(is, arg, output);
				} else {
					ByteArrayOutputStream retorno = new ByteArrayOutputStream();
					((Streamable) interaction.execute(is, arg)).write(retorno);
					((Streamable) output).read(new ByteArrayInputStream(retorno.toByteArray()));
				}
			} catch (IOException e) {
				throw new ResourceException(e.getMessage());
			} finally {
				interaction.close();
				if (localConnection) {
					conn.close();
				}
				invokedInteractionSpec = is;
			}
		}
	}

	/**
	 * Method used for lookup and instantiation the type
	 * level connectionFactory in the proxy, and for creating
	 * the type level ConnectionSpec object used for the
	 * connection to the EIS.
	 * 
	 * @generated
	 */
	protected void initializeBinding() throws ResourceException {
		ConnectionFactory cf = null;
		// look up connectionFactory using JNDI on the application server
		String jndiName = "CICSECI_CF_JNDI";
		Context ctx = null;
		try {
			ctx = new InitialContext();
			cf =
				(ConnectionFactory) ctx.lookup(
					new StringBuffer("java:comp/env/").append(jndiName).toString());
			if (cf == null) {
				throw new NamingException();
			}
		} catch (NamingException exception1) {
			String errorMessage = exception1.getExplanation();
			throw new ResourceException(errorMessage);
		}
		setConnectionFactory(cf);
		// create the type level connectionSpec object
		typeLevelConnectionSpec = new ECIConnectionSpec();
	}

	/**
	 * Constructor used to instantiate a new proxy object
	 * 
	 * @generated
	 */
	public JCAExtratoProxy() throws ResourceException {
		initializeBinding();
	}

	/**
	 * Method used to get the type level connectionSpec object.
	 * This connectionSpec will be used if none specified at run-time.
	 * 
	 * @return javax.resource.cci.ConnectionSpec
	 * 
	 * @generated
	 */
	private ConnectionSpec getTypeLevelConnectionSpec() {
		return typeLevelConnectionSpec;
	}
}

package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The query editor's database connection: the driver class and the JDBC URL of the chosen
 * connection type, with the user's name and password.
 */
public class DatabaseConnector {

	public static String driver;
	public static String url;
	public static String user;
	public static String password;
	/** Cleared when the connection type changes; holds no connection, as each run closes its own. */
	public static Object cache;

	/**
	 * Opens a connection to the URL. An empty driver name loads no class: DriverManager finds
	 * the driver that accepts the URL.
	 */
	public static Connection getConnection() throws SQLException {
		if (driver != null && driver.length() != 0) {
			try {
				Class.forName(driver);
			} catch (ClassNotFoundException ex) {
				throw new SQLException(ex.toString(), ex);
			}
		}
		return DriverManager.getConnection(url, user, password);
	}

	public static void close(ResultSet rs) {
		try {
			if (rs != null)
				rs.close();
		} catch (SQLException ignore) {
			// nothing more to read
		}
	}

	public static void close(Statement st) {
		try {
			if (st != null)
				st.close();
		} catch (SQLException ignore) {
			// the statement is gone with its connection
		}
	}

	public static void close(Connection conn) {
		try {
			if (conn != null)
				conn.close();
		} catch (SQLException ignore) {
			// the connection is already broken
		}
	}
}

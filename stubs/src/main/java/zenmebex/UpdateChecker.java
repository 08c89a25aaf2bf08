// Stand-in for the update library the plugin names. The update server is the system property zenmebex.updater.url:
// GET {url}/{resourceId}/version gives the newest version as text, GET {url}/{resourceId}/download the file.
package zenmebex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class UpdateChecker {
	/** NO_DOWNLOAD only compares versions; NO_VERSION_CHECK only downloads. */
	public enum UpdateType { NO_DOWNLOAD, NO_VERSION_CHECK }

	public enum UpdateResult { SUCCESS, NO_UPDATE, FAIL_CONNECT, FAIL_DOWNLOAD, UPDATE_AVAILABLE }

	private UpdateResult result;

	/** Does the work at once: a download goes to the server's update folder under the plugin file's name. */
	public UpdateChecker(Plugin plugin, int resourceId, File file, UpdateType type, boolean announce) {
		String base = System.getProperty("zenmebex.updater.url");
		try {
			if (base == null) throw new IOException("no update server set");
			String url = base + "/" + resourceId;
			if (type != UpdateType.NO_VERSION_CHECK) {
				String newest = new String(get(url + "/version"), StandardCharsets.UTF_8).trim();
				result = newest.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
			} else {
				result = UpdateResult.FAIL_DOWNLOAD;
				File folder = Bukkit.getServer().getUpdateFolderFile();
				folder.mkdirs();
				Files.write(new File(folder, file.getName()).toPath(), get(url + "/download"));
				result = UpdateResult.SUCCESS;
			}
		} catch (IOException e) {
			if (result == null) result = UpdateResult.FAIL_CONNECT;
		}
		if (announce) plugin.getLogger().info("Update check: " + result);
	}

	public UpdateResult getResult() { return result; }

	private static byte[] get(String url) throws IOException {
		URLConnection c = new URL(url).openConnection();
		c.setConnectTimeout(1000);
		c.setReadTimeout(1000);
		try (InputStream in = c.getInputStream()) {
			return in.readAllBytes();
		}
	}
}

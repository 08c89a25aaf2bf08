/*
 * Copies the .properties locale files bundled in the plugin jar into the data folder's lang
 * directory. It then loads the file named by the main config's locale setting into a
 * LocaleMessages bundle. extractLocales should run before loadLocale so the file exists.
 * Extraction saves each missing entry into the data folder root, then moves every .properties file
 * found there into lang. If loading fails, the stack trace is printed and the previous bundle
 * stays in place.
 */
package zenmebex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.PropertyResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LocaleManager {
    protected CratePlugin plugin;
    private File langFolder;
    private File dataFolder;
    private LocaleMessages bundle;

    public LocaleManager(CratePlugin plugin) {
        this.plugin = plugin;
        this.langFolder = new File(plugin.getDataFolder() + "/lang/");
        this.dataFolder = plugin.getDataFolder();
    }

    public void loadLocale() {
        String localeName = this.getLocaleName();
        // For example, locale "de" resolves to lang/l_de.properties.
        File localeFile = new File(this.langFolder + File.separator + "l_" + localeName + ".properties");
        PropertyResourceBundle prb = null;
        if (localeFile != null) {
            try (FileInputStream in = new FileInputStream(localeFile)) {
                prb = new PropertyResourceBundle(in);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (prb != null) {
            this.setBundle(new LocaleMessages(prb));
        }
    }

    public void extractLocales() {
        // The code source location is the plugin jar, which is read as a zip archive.
        URL pluginSrcUrl = CratePlugin.class.getProtectionDomain().getCodeSource().getLocation();
        try (ZipInputStream zip = new ZipInputStream(pluginSrcUrl.openStream())) {
            ZipEntry entry = null;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Entries that already exist in lang are skipped, so translations edited there are
                // kept.
                if (!name.endsWith("properties") || this.hasLocaleFile(name)) continue;
                // Passing false means a file already in the data folder is not replaced.
                this.plugin.saveResource(name, false);
            }
            this.moveLocaleFiles();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean hasLocaleFile(String name) {
        for (File f : this.getLangFolder().listFiles()) {
            if (!f.getName().equals(name)) continue;
            return true;
        }
        return false;
    }

    private void moveLocaleFiles() {
        // Moves every .properties file in the data folder root, not only the ones just extracted.
        // A source is deleted only after its copy succeeds.
        for (File f : this.dataFolder.listFiles()) {
            if (!f.getName().endsWith("properties")) continue;
            try {
                this.copyFile(f, new File(this.getLangFolder() + File.separator + f.getName()));
                f.delete();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the whole source from position 0 to its size, overwriting the destination. Both
     * channels are closed even when the transfer throws.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        }
        finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    public boolean createLangFolder() {
        return this.langFolder.mkdir();
    }

    public File getLangFolder() {
        // Creates the folder when first needed. mkdir makes only the last level, so the data
        // folder must already exist.
        if (!this.langFolder.isDirectory()) {
            this.createLangFolder();
        }
        return this.langFolder;
    }

    public String getLocaleName() {
        // Falls back to "en" when the main config sets no locale.
        return this.plugin.getMainConfig().getConfig().getString("locale", "en");
    }

    public LocaleMessages getBundle() {
        return this.bundle;
    }

    public void setBundle(LocaleMessages bundle) {
        this.bundle = bundle;
    }
}

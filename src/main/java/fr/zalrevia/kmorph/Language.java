/*
 * Looks up a message by id, re-reading and parsing the bundled lang/lang-<language>.yml resource
 * on every call.
 */
package fr.zalrevia.kmorph;

import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class Language {
    public static String getTextFromID(String id) {
        YamlConfiguration yaml = new YamlConfiguration();
        // With language set to en, this opens lang/lang-en.yml from the plugin jar.
        InputStream is = KMorph.instance.getResource("lang/lang-" + KMorph.instance.lang + ".yml");
        String result;
        try (is) {
            assert is != null;
            result = CharStreams.toString(new InputStreamReader(is, Charset.defaultCharset()));
        } catch (IOException e) {
            KMorph.instance.getLogger().info("Translation Error!");
            result = "translation.error";
        }
        try {
            yaml.loadFromString(result);
            // A missing id throws NullPointerException; the value is re-encoded with the default
            // charset and decoded as UTF-8.
            return new String(((String) Objects.requireNonNull(yaml.get(id))).getBytes(), StandardCharsets.UTF_8);
        } catch (InvalidConfigurationException e) {
            // Malformed YAML yields this fixed text instead of an exception.
            return "Translation Error!";
        }
    }

}

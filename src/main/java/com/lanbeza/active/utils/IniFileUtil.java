package com.lanbeza.active.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * INI file reader and writer: "[Section]" headers, "key=value" lines, ";" or "#" comments (dropped
 * on save). Sections and keys keep their file order. Lines before the first header go to the
 * section named "" and are written back without a header. Saving uses the line ending the file was
 * read with ("\r\n" for a new file).
 */
public class IniFileUtil {
    private static final Pattern CYCLING_PAGE = Pattern.compile("Page\\d+_Cycling");

    public static class Section {
        private String name;
        private final Map<String, String> values = new LinkedHashMap<>();

        public Section(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * The owning file re-keys its section map by name on its next lookup or save.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String get(String key) {
            return values.get(key);
        }

        public void set(String key, String value) {
            values.put(key, value);
        }

        public boolean hasKey(String key) {
            return values.containsKey(key);
        }

        public Set<String> getKeys() {
            return values.keySet();
        }

        public Map<String, String> getValues() {
            return values;
        }
    }

    private final Map<String, Section> sections = new LinkedHashMap<>();
    private File file;
    private String lineSeparator = "\r\n";

    public IniFileUtil() {
    }

    /**
     * A missing or unreadable file gives an empty INI that save() writes to that file.
     */
    public IniFileUtil(File file) {
        this.file = file;
        if (file.exists()) {
            try {
                parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void parse(String content) {
        if (content.startsWith("\uFEFF")) {
            content = content.substring(1);
        }
        lineSeparator = content.contains("\r\n") || !content.contains("\n") ? "\r\n" : "\n";
        Section section = null;
        for (String raw : content.split("\r?\n|\r")) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                String name = line.substring(1, line.length() - 1).trim();
                section = sections.get(name);
                if (section == null) {
                    section = new Section(name);
                    sections.put(name, section);
                }
                continue;
            }
            int eq = line.indexOf('=');
            if (section == null) {
                section = new Section("");
                sections.put("", section);
            }
            if (eq < 0) {
                section.set(line, "");
            } else {
                section.set(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
    }

    /**
     * Keys the map by the sections' current names again, after Section.setName.
     */
    private void rekey() {
        boolean stale = false;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            if (!entry.getKey().equals(entry.getValue().getName())) {
                stale = true;
                break;
            }
        }
        if (stale) {
            ArrayList<Section> list = new ArrayList<>(sections.values());
            sections.clear();
            for (Section section : list) {
                sections.put(section.getName(), section);
            }
        }
    }

    /**
     * The live map: removing an entry removes that section.
     */
    public Map<String, Section> getSections() {
        rekey();
        return sections;
    }

    public Section get(String sectionName) {
        rekey();
        return sections.get(sectionName);
    }

    public String get(String sectionName, String key) {
        Section section = get(sectionName);
        return section == null ? null : section.get(key);
    }

    public void set(String sectionName, String key, String value) {
        Section section = get(sectionName);
        if (section == null) {
            section = new Section(sectionName);
            sections.put(sectionName, section);
        }
        section.set(key, value);
    }

    /**
     * Data page sections are named "Page1_Cycling", "Page2_Cycling", ...; index 0 is Page1.
     */
    public Section getPageSection(int pageIdx) {
        return get("Page" + (pageIdx + 1) + "_Cycling");
    }

    public int getCyclingSectionCount() {
        int count = 0;
        for (String name : getSections().keySet()) {
            if (CYCLING_PAGE.matcher(name).matches()) {
                count++;
            }
        }
        return count;
    }

    public String toIniString() {
        StringBuilder sb = new StringBuilder();
        for (Section section : getSections().values()) {
            if (!section.getName().isEmpty() || sb.length() > 0) {
                sb.append('[').append(section.getName()).append(']').append(lineSeparator);
            }
            for (Map.Entry<String, String> entry : section.getValues().entrySet()) {
                sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue())
                        .append(lineSeparator);
            }
        }
        return sb.toString();
    }

    /**
     * Writes back to the file this INI was read from; does nothing for an INI built in memory.
     */
    public void save() {
        if (file != null) {
            save(file);
        }
    }

    public void save(File target) {
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(toIniString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The saved file's bytes, or the current content when there is no file.
     */
    public byte[] getFileContent() {
        if (file != null && file.exists()) {
            try {
                return Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return toIniString().getBytes(StandardCharsets.UTF_8);
    }
}

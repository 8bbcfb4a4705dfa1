// Stand-in for the Bukkit API, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// A flat YAML file of settings, read and written through SnakeYAML
public class FileConfiguration
	{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	/**
	 * A dotted path is one flat key here; Bukkit reads it as nested sections.
	 */
	public boolean getBoolean(String path)
		{
		return Boolean.TRUE.equals(values.get(path));
		}
	public String getString(String path)
		{
		Object value = values.get(path);
		return value == null ? null : value.toString();
		}
	public void set(String path, Object value)
		{
		values.put(path, value);
		}
	public FileConfiguration options()
		{
		return this;
		}
	// No defaults are ever set here, so there is nothing to copy
	public void copyDefaults(boolean value)
		{
		}
	public void load(File file)
		{
		try
			{
			Map<String, Object> read = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			if (read != null)
				{
				values.putAll(read);
				}
			}
		catch (IOException e)
			{
			throw new UncheckedIOException(e);
			}
		}
	public void save(File file)
		{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try
			{
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new Yaml(options).dump(values).getBytes("UTF-8"));
			}
		catch (IOException e)
			{
			throw new UncheckedIOException(e);
			}
		}
	}

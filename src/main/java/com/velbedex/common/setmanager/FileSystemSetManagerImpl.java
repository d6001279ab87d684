/*
 * Stores SetItem objects on disk as one Java-serialized file per item inside a root directory, and
 * uses the item's name as the file name. Each lookup, removal or listing scans the directory
 * fresh, so no item data is held in memory between calls. The constructor makes sure the root
 * exists and is a directory. After that, every method works only against the files listed directly
 * under it. The static getSetManager builds a root from an account path plus a set name.
 */
package com.velbedex.common.setmanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an implementation of interface SetManager that is backed by the file system.<br>
 * <br>
 * Using this implementation eases the burden on memory. Usable data sizes will be limited by the file system quota.<br>
 * The {@link SetItem} instances will be persisted using Java Serialization.<br>
 * <br>
 * This SetManager implementation can be used for large scale data sets when memory constraints are a problem.<br>
 */
public class FileSystemSetManagerImpl implements SetManager {
	/**
	 * Used to join the root path and an item name into a file path.
	 */
	private static final String PATH_SEP=System.getProperty("file.separator");
	
	private File rootDir;
	
	/**
	 * Constructor<br>
	 * <br>
	 * REMOVE ANY EXISTING DATA STORED ON THE FILE SYSTEM FOR BEST RESULTS<br>
	 * <br>
	 * @param rootDir
	 * @throws Exception
	 */
	public FileSystemSetManagerImpl(File rootDir) throws Exception {
		// Creates missing parent directories too. If creation fails, or the path is still not a
		// directory, the constructor throws.
		if(!rootDir.exists()) {
			rootDir.mkdirs();
			if(!rootDir.isDirectory()) {
				rootDir.delete();
				throw new Exception(rootDir.getAbsolutePath()+" is not a valid root directory!");
			}
		} else if(!rootDir.isDirectory()) {
			throw new Exception(rootDir.getAbsolutePath()+" is not a valid root directory!");
		}
		this.setRootDir(rootDir);
	}
	
	public File getRootDir() {
		return rootDir;
	}
	
	public void setRootDir(File rootDir) {
		this.rootDir = rootDir;
	}
	
	public Set<SetItem> getSet() {
		// Every listed file is deserialized. A file that cannot be opened, read or cast to SetItem
		// is skipped, so it is absent from the result rather than causing an error.
		File[] files = rootDir.listFiles();
			
		Set<SetItem> ret = new HashSet<SetItem>();
		if(files==null||files.length==0)return ret;
		
		for(int i=0; i<files.length; i++) {
			try (FileInputStream fis= new FileInputStream(files[i]);
					ObjectInputStream ois = new ObjectInputStream(fis)) {
				SetItem si = (SetItem)ois.readObject();
				ret.add(si);
			} catch (Exception e) {
			}
		}
		
		return ret;
	}

	/**
	 * Gets the {@link SetItem} with the specific name from the file system if present.
	 * @param name	the name of the desired {@link SetItem}
	 * @return	the desired {@link SetItem} or null if it does not exist in the underlying file store
	 */
	public SetItem getSetItem(String name) {
		File[] files = rootDir.listFiles();
		
		if(files==null||files.length==0)return null;
		
		for(int i=0; i<files.length; i++) {
			// The name must equal the file name exactly. If that file fails to deserialize, the
			// scan goes on and ends with null.
			if(!files[i].getName().equals(name))continue;
			
			try (FileInputStream fis= new FileInputStream(files[i]);
					ObjectInputStream ois = new ObjectInputStream(fis)) {
				SetItem si = (SetItem)ois.readObject();
				return si;
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Checks for the presence of the file with the name given
	 * @param name	the name of the {@link SetItem} to search for
	 * @return  true if the Set Manager contains the {@link SetItem} named, false otherwise
	 */
	public boolean containsSetItem(String name) {
		File[] files = rootDir.listFiles();
		// Only file names are checked and no file is read, so a file that cannot be deserialized
		// still counts as present here.
		if(files==null||files.length==0)return false;
		
		for(int i=0; i<files.length; i++) {
			try {
				if(files[i].getName().equals(name))return true;
			} catch (Exception e) {
			}
		}
		return false;
	}

	
	/**
	 * Persists a SetItem to the underlying file system using Java serialization
	 * @param setItem The SetItem to persist on this SetManager 
	 */
	public void addSetItem(SetItem setItem) throws Exception {
		String root=this.getRootDir().getAbsolutePath();
		// Prevents a doubled separator when the root path already ends with one.
		if(!root.endsWith(PATH_SEP))root+=PATH_SEP;
		// A file that already has this name is overwritten, so adding a second item with the same
		// name replaces the first.
		File f=new File(root+setItem.getName());
		try (FileOutputStream fos = new FileOutputStream(f);
				ObjectOutputStream oos=new ObjectOutputStream(fos)) {
			oos.writeObject(setItem);
		}
	}

	/**
	 * Removes a set item from it's container<br>
	 * <i>This method returns a new object, with the same properties</i>
	 */
	public SetItem removeSetItem(SetItem setItem) throws Exception {
		// Only the argument's getName() is used. The stored file is read first and deleted only
		// after it has been read. If reading fails, the exception is swallowed, the file is left
		// in place and the method can end by returning null.
		File[] files = rootDir.listFiles();
		if(files==null||files.length==0)return null;
		for(int i=0; i<files.length; i++) {
			try {
				if(!files[i].getName().equals(setItem.getName()))continue;
				SetItem si;
				try (FileInputStream fis= new FileInputStream(files[i]);
						ObjectInputStream ois = new ObjectInputStream(fis)) {
					si = (SetItem)ois.readObject();
				}
				files[i].delete();
				return si;
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Removes a set item from it's container<br>
	 * <i>This method returns a new object, with the same properties</i>
	 */
	public SetItem removeSetItem(String setItemName) throws Exception {
		// Wraps the name in an item so that removal by item, which uses only the name, can run.
		SetItem si=new SetItemImpl(setItemName);
		return this.removeSetItem(si);
	}
	
	public static final String FILE_SEPERATOR=System.getProperty("file.separator");
	/**
	 * For example, on a system whose separator is "/", accountPath "/data/acct" and setName
	 * "photos" give the root "/data/acct/photos". The constructor creates that directory if it is
	 * missing.
	 */
	public static SetManager getSetManager(String accountPath, String setName) throws Exception {
		if(!accountPath.endsWith(FILE_SEPERATOR)) {
			accountPath=accountPath+FILE_SEPERATOR;
		}
		
		accountPath=accountPath+setName;
		File f=new File(accountPath);
		
		SetManager sm=new FileSystemSetManagerImpl(f);
		return sm;
	}

	public void clear() throws Exception {
		File[] files = rootDir.listFiles();
		// A null listing ends the method quietly. Each entry directly under the root is deleted,
		// and any exception is printed rather than rethrown.
		if(files==null)return;
		for(int i=0; i<files.length; i++) {
			try {
				files[i].delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

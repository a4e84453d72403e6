/*
 * One entry in the explicit traversal stack used by FileDeleter. A node snapshots its directory
 * listing once, in the constructor. It counts down unprocessed children from the end of that
 * array: nextChild peeks at the current last one, and skipChild retires it.
 */
package com.letv.core.util;

import com.letv.core.log.Logger2;

import java.io.File;

final class FileNode {
    private final FileNode parent;
    private final File[] children;
    private final File file;
    /**
     * Number of children not yet processed; it is also the index bound for nextChild.
     */
    private int remaining;
    
    public FileNode(FileNode parent, File file){
        this.parent = parent;
        this.file = file;
        if(file.isDirectory()){
            children = file.listFiles();
            // listFiles returns null when the directory cannot be read, and such a node is treated
            // as having no children.
            remaining = children != null ? children.length : 0;
        }else{
            children = null;
            remaining = 0;
        }
    }

    public final FileNode getParent(){
        return parent;
    }

    public final boolean hasChildren(){
        return remaining > 0;
    }

    public final String getPath(){
        return file.getAbsolutePath();
    }

    public final File nextChild(){
        // Precondition: hasChildren() is true. With three children this returns children[2]; after
        // one skipChild it returns children[1].
        return children[remaining - 1];
    }

    public final void deleteFile(){
        if(file.exists()){
            // Deletion only succeeds on an empty directory, which is why FileDeleter handles all
            // children first.
            file.delete();
        } else {
            Logger2.info("FileUtils", "deleteFile: removeCurrentFile, file is not exits" );
        }
    }

    public final void skipChild(){
        --remaining;
    }
        
}

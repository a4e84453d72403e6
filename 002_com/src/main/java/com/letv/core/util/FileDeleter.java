/*
 * Deletes a file or a whole directory tree without recursion. A chain of FileNode objects linked
 * by parent serves as the stack. Each loop step either descends into the current node's last
 * unvisited child, or deletes the current node and pops back to its parent.
 */
package com.letv.core.util;

import com.letv.core.log.Logger2;

import java.io.File;
import java.util.HashSet;

public final class FileDeleter {

    public static boolean deleting = false;

    public static void deleteRecursively(File root) {
        // depth-first traversal: a directory is deleted only after all of its children
        HashSet<String> deletedPath = new HashSet<String>();
        // The root node has a null parent, so the loop ends right after the root itself is
        // deleted.
        FileNode node = new FileNode(null, root);


        do {
            // Every visited node's absolute path is recorded, so a child whose path was already
            // seen is not entered twice.
            deletedPath.add(node.getPath());
            if(node.hasChildren()){
                File child = node.nextChild();
                if(!deletedPath.contains(child.getAbsolutePath())) {
                    FileNode newNode = new FileNode(node, child);
                    node = newNode;
                } else {
                    Logger2.error("FileUtils", "deleteFile: the path already exits!!!!!!!!!!!!!!!!!!!!");
                    // Skipping the already-seen child decrements the count, so the loop moves on
                    // to the previous sibling instead of retrying it forever.
                    node.skipChild();
                }
            }else{
                // The node has no remaining children, so its contents are already gone and the
                // node can be removed; the boolean result of deletion is not checked.
                node.deleteFile();
                if(node.getParent() != null){
                    // Marking this child done in the parent makes the parent's next nextChild
                    // return the preceding sibling.
                    node.getParent().skipChild();
                }
                node = node.getParent();
            }
        }while(node != null);
    }
}

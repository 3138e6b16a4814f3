/*
 * A generic tree node that keeps its data, a link to its parent and an ordered list of children. A
 * static menu tree of labelled USSD codes is built once when the class loads and is held in root.
 */
package com.ellevio.ansarussd.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TreeNode<T> implements Iterable<TreeNode<T>> {
    static TreeNode<TreeData> root;
    T data;
    TreeNode<T> parent;
    List<TreeNode<T>> children;

    static {
        // The root has empty name and code. Its five children carry codes "01" to "05", and the
        // first child has two children of its own, the first of which has two more.
        root = new TreeNode<TreeData>(new TreeData("", ""));
        TreeNode<TreeData> nodeMojoodi = root.addChild(new TreeData("موجودی", "01"));
        root.addChild(new TreeData("انتقال", "02"));
        root.addChild(new TreeData("شارژ", "03"));
        root.addChild(new TreeData("قبض", "04"));
        root.addChild(new TreeData("خیریه", "05"));

        TreeNode<TreeData> nodeCardMojoodi = nodeMojoodi.addChild(new TreeData("کارت", "1"));
        nodeMojoodi.addChild(new TreeData("سپرده", "2"));


        nodeCardMojoodi.addChild(new TreeData("موجودی", "1"));
        nodeCardMojoodi.addChild(new TreeData("صورت حساب", "2"));

    }

    public TreeNode(T data) {
        this.data = data;
        this.children = new LinkedList<TreeNode<T>>();

    }

    /**
     * Wraps the value in a new node, links it to this node as parent, appends it last and returns
     * it so that chained building can continue.
     */
    public TreeNode<T> addChild(T child) {
        TreeNode<T> childNode = new TreeNode<T>(child);
        childNode.parent = this;
        this.children.add(childNode);
        return childNode;
    }

    @Override
    public Iterator<TreeNode<T>> iterator() {
        return null;
    }


}

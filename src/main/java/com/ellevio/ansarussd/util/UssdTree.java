/*
 * Builds a USSD menu tree of labels and codes inside one eagerly created shared instance. Field
 * initializers attach the first-level nodes and the card-balance node, then the constructor adds
 * the deeper children. TreeData here means the nested class, not the package one, so this root is
 * separate from the one in TreeNode.
 */
package com.ellevio.ansarussd.util;

public class UssdTree {

    // root must be initialized before the singleton instance, which adds to it
    static TreeNode<TreeData> root = new TreeNode<>(new TreeData("", ""));
    private static UssdTree ourInstance = new UssdTree();
    /**
     * Instance field initializers run in textual order before the constructor body, so these
     * parent nodes exist by the time the constructor attaches children to them.
     */
    private TreeNode nodeMojoodi = root.addChild(new TreeData("موجودی", "01"));
    private TreeNode nodeEnteghal = root.addChild(new TreeData("انتقال", "02"));
    private TreeNode nodeCharge = root.addChild(new TreeData("شارژ", "03"));
    private TreeNode nodeGhabz = root.addChild(new TreeData("قبض", "04"));

    private TreeNode nodeCardMojoodi = nodeMojoodi.addChild(new TreeData("کارت", "1"));
    private TreeNode nodeSepordeMojoodi;
    private TreeNode nodeCharge1000;
    private TreeNode nodeChargeOwn;
    private TreeNode nodeChargeOther;
    private TreeNode nodeCardMojoodiMojoodi;


    public static UssdTree getInstance() {
        return ourInstance;
    }

    private UssdTree() {
        // Each addChild call appends to the parent's list, so the order of calls sets the order of
        // the children.
        nodeSepordeMojoodi = nodeMojoodi.addChild(new TreeData("سپرده", "2"));
        nodeCharge1000 = nodeCharge.addChild(new TreeData("شماره موبایل خودم", "1"));
        nodeCharge1000 = nodeCharge.addChild(new TreeData("شماره موبایل دیگری", "2"));
        nodeCardMojoodiMojoodi = nodeCardMojoodi.addChild(new TreeData("موجودی", "1"));
        nodeCardMojoodiMojoodi = nodeCardMojoodi.addChild(new TreeData("صورت حساب", "2"));
    }


    /**
     * Nested label-and-code pair that shadows the package-level TreeData inside this class.
     */
    static class TreeData {
        String name;
        String number;

        TreeData(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }
}

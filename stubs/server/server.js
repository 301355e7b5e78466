// Stand-in for the forum server that can't be had: a small in-memory server on localhost that
// answers the app's requests (API.md) from its own seed data (data.json). Node.js, no packages.
// Start: node stubs/server/server.js   (port 18899, or env PORT)
'use strict';

const http = require('http');
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');

const PORT = parseInt(process.env.PORT || '18899', 10);
const BASE = 'http://localhost:' + PORT + '/';
const IMG_URL = BASE + 'img/';
const ICON_URL = BASE + 'icon/';
const SHARE_IMG_URL = BASE + 'share/img/';
const SEED_FILE = path.join(__dirname, 'data.json');

const E_NOT_LOGIN = '01010009';
const E_NO_USER = '01010005';
const E_BAD_PASSWORD = '01010000';
const E_NOT_EXIST = '01040007';
const E_REPEAT_FAVOR = '01050005';
const E_BAD_PARAM = '01500001';
const E_NO_PERMISSION = '01500002';
const E_NO_KEYWORD = '06010005';
const E_UNKNOWN = '99999999';

// ---------------------------------------------------------------- data

let db;

function reset() {
    // Addresses in the seed name the default port; they follow PORT.
    db = JSON.parse(fs.readFileSync(SEED_FILE, 'utf8').split('http://localhost:18899/').join(BASE));
    db.uploads = new Map();
    db.nextUpload = 1;
    db.notices = [];
    db.shareRecords = [];
    db.locations = [];
    for (const c of db.comments) {
        addCommentNotices(c, !c.unread);
    }
}

function user(id) {
    return db.users.find(u => u.id === Number(id));
}

function pic(id) {
    return db.pictures.find(p => p.id === Number(id) && p.status !== 0);
}

function comment(id) {
    return db.comments.find(c => c.id === Number(id));
}

function nextId(list) {
    return list.reduce((m, x) => Math.max(m, x.id), 0) + 1;
}

function caller(p) {
    if (!p.accessToken || !p.accessSecret) {
        return null;
    }
    return db.users.find(u => u.token === p.accessToken && u.secret === p.accessSecret) || null;
}

function followsOf(uid) {
    return db.follows.filter(f => f[0] === uid).map(f => f[1]);
}

function followersOf(uid) {
    return db.follows.filter(f => f[1] === uid).map(f => f[0]);
}

function textOf(content) {
    return content.filter(x => Number(x.type) === 0).map(x => x.infor).join('');
}

function escapeRe(s) {
    return s.replace(/[.*+?^${}()|[\]\\]/g, '\\$&');
}

/** Users named "@nickname " (followed by a blank or the end) in the text. */
function mentionedIn(text) {
    return db.users.filter(u => new RegExp('@' + escapeRe(u.nickname) + '(\\s|$)').test(text || ''));
}

function addNotice(owner, kind, picId, commentId, from, text, time, read, isReply) {
    db.notices.push({
        id: db.notices.length + 1, owner: owner, kind: kind, pic: picId, comment: commentId,
        from: from, text: text, time: time, read: read, isReply: isReply
    });
}

/** Notices a comment causes: its picture's sharer, the answered comment's author, mentions. */
function addCommentNotices(c, read, friendIds) {
    const p = db.pictures.find(x => x.id === c.pic);
    const text = textOf(c.content);
    const notified = new Set([c.from]);
    if (p && !notified.has(p.sharer)) {
        notified.add(p.sharer);
        addNotice(p.sharer, 1, c.pic, c.id, c.from, text, c.time, read, 0);
    }
    const answered = c.to ? comment(c.to) : null;
    if (answered && !notified.has(answered.from)) {
        notified.add(answered.from);
        addNotice(answered.from, 1, c.pic, c.id, c.from, text, c.time, read, 1);
    }
    addMentionNotices(mentionedIn(text).map(u => u.id).concat(friendIds || []), c.from, c.pic, c.id,
        text, c.time, read);
}

function addMentionNotices(ids, from, picId, commentId, text, time, read) {
    const done = new Set([from]);
    for (const id of ids) {
        if (!done.has(Number(id)) && user(id)) {
            done.add(Number(id));
            addNotice(Number(id), 2, picId, commentId, from, text, time, read, 0);
        }
    }
}

// ---------------------------------------------------------------- JSON shapes

function userMini(id) {
    const u = user(id) || {id: id, nickname: '', level: 0, icon: ''};
    return {user_id: u.id, nickname: u.nickname, level: u.level, icon: u.icon};
}

function commentJson(c) {
    const answered = c.to ? comment(c.to) : null;
    const from = userMini(c.from);
    return {
        id: c.id, time: c.time,
        from: {user_id: from.user_id, nickname: from.nickname, icon: from.icon},
        to: answered ? (({user_id, nickname, icon}) => ({user_id, nickname, icon}))(userMini(answered.from)) : null,
        content: c.content.map(x => ({type: Number(x.type), infor: x.infor, desc: x.desc || ''}))
    };
}

function commentsOf(p) {
    return db.comments.filter(c => c.pic === p.id).sort((a, b) => b.time - a.time || b.id - a.id);
}

function picJson(p, me) {
    const comments = commentsOf(p);
    const favorers = p.favorers.slice().reverse();
    return {
        status: p.status, id: p.id, title: p.title,
        comments_num: comments.length, favorers_num: p.favorers.length, shares_num: p.shares,
        location: p.location,
        favor: me && p.favorers.some(f => f.user === me.id) ? 1 : 0,
        created_time: p.time,
        content: p.images.map(i => ({type: 1, infor: i.infor, desc: i.desc})),
        comments: comments.slice(0, 20).map(commentJson),
        favorers: favorers.slice(0, 20).map(f => userMini(f.user)),
        sharer: userMini(p.sharer)
    };
}

function paging(p) {
    let page = parseInt(p.page, 10);
    let size = parseInt(p.pageSize, 10);
    if (!(page > 0)) page = 1;
    if (!(size > 0)) size = 10;
    return {page: page, size: size};
}

function pageOf(list, p) {
    const pg = paging(p);
    const from = (pg.page - 1) * pg.size;
    return {
        page: pg.page, has_next: from + pg.size < list.length ? 1 : 0,
        items: list.slice(from, from + pg.size), total: list.length
    };
}

function newestFirst(a, b) {
    return b.time - a.time || b.id - a.id;
}

function picList(list, p, me) {
    const pg = pageOf(list, p);
    return {
        rs: 1, page: pg.page, has_next: pg.has_next, img_url: IMG_URL, icon_url: ICON_URL,
        list: pg.items.map(x => picJson(x, me))
    };
}

function livePics() {
    return db.pictures.filter(p => p.status !== 0);
}

function err(code) {
    return {rs: 0, errcode: code};
}

function noticeJson(n) {
    const p = db.pictures.find(x => x.id === n.pic);
    const from = user(n.from) || {};
    return {
        reply_remind_id: n.id, reply_posts_id: n.comment, topic_id: n.pic,
        topic_subject: p ? p.title : '', pic_path: p && p.images.length ? p.images[0].infor : '',
        comment: n.text, user_id: n.from, reply_nickname: from.nickname || '', icon: from.icon || '',
        replied_date: n.time, is_read: n.read ? 1 : 0, is_reply: n.isReply, type: n.kind
    };
}

function parseContent(raw) {
    try {
        const arr = JSON.parse(raw);
        return Array.isArray(arr) ? arr : null;
    } catch (e) {
        return null;
    }
}

function idsOf(s) {
    return String(s || '').split(',').map(x => parseInt(x, 10)).filter(x => !isNaN(x));
}

function page(title, body) {
    return {html: '<!DOCTYPE html><html><head><meta charset="utf-8"><title>' + title + '</title></head><body>'
        + body + '</body></html>'};
}

// ---------------------------------------------------------------- endpoints

const LOGIN = true;

const routes = {
    'stub/reset.do': [false, () => { reset(); return {rs: 1}; }],

    'user/login.do': [false, p => {
        const name = String(p.email || p.name || p.userName || '').trim().toLowerCase();
        const u = db.users.find(x => x.email.toLowerCase() === name || x.name.toLowerCase() === name);
        if (!u) return err(E_NO_USER);
        if (u.password !== p.password) return err(E_BAD_PASSWORD);
        return {
            rs: 1, uid: u.id, token: u.token, secret: u.secret, nickname: u.nickname, name: u.nickname,
            icon: u.icon, icon_url: ICON_URL, level: u.level, role_num: u.role_num, gender: u.gender, email: u.email
        };
    }],

    'user/info.do': [false, (p, me) => {
        const u = user(p.userId);
        if (!u) return err(E_NOT_EXIST);
        return {
            rs: 1, icon_url: ICON_URL, uid: u.id, userId: u.id, name: u.nickname, nickname: u.nickname,
            icon: u.icon, gender: u.gender, email: u.email, level: u.level, role_num: u.role_num,
            signature: u.signature, is_follow: me && followsOf(me.id).includes(u.id) ? 1 : 0,
            follow_num: followsOf(u.id).length, friend_num: followersOf(u.id).length,
            favor_num: livePics().filter(x => x.favorers.some(f => f.user === u.id)).length,
            topic_num: livePics().filter(x => x.sharer === u.id).length,
            reply_posts_num: db.comments.filter(c => c.from === u.id).length,
            score: u.score, credits: u.score, gold_num: 0, status: 1
        };
    }],

    'picshare/newList.do': [false, (p, me) => picList(livePics().sort(newestFirst), p, me)],

    'picshare/feeds.do': [LOGIN, (p, me) => {
        const f = followsOf(me.id);
        return picList(livePics().filter(x => f.includes(x.sharer)).sort(newestFirst), p, me);
    }],

    'picshare/recommend.do': [false, (p, me) => picList(livePics().sort((a, b) =>
        b.favorers.length - a.favorers.length || newestFirst(a, b)), p, me)],

    'picshare/userShared.do': [false, (p, me) => {
        const uid = Number(p.userId);
        return picList(livePics().filter(x => x.sharer === uid).sort(newestFirst), p, me);
    }],

    'picshare/userFavored.do': [false, (p, me) => {
        const uid = Number(p.userId);
        const when = x => (x.favorers.find(f => f.user === uid) || {time: 0}).time;
        return picList(livePics().filter(x => x.favorers.some(f => f.user === uid))
            .sort((a, b) => when(b) - when(a) || b.id - a.id), p, me);
    }],

    'picshare/userRemarked.do': [false, (p, me) => {
        const uid = Number(p.userId);
        const when = x => db.comments.filter(c => c.pic === x.id && c.from === uid)
            .reduce((m, c) => Math.max(m, c.time), 0);
        return picList(livePics().filter(x => when(x) > 0)
            .sort((a, b) => when(b) - when(a) || b.id - a.id), p, me);
    }],

    'picshare/detail.do': [false, (p, me) => {
        const x = pic(p.id);
        if (!x) return err(E_NOT_EXIST);
        x.hits++;
        return {rs: 1, img_url: IMG_URL, icon_url: ICON_URL, pic: picJson(x, me)};
    }],

    'picshare/commentList.do': [false, p => {
        const x = pic(p.id);
        if (!x) return err(E_NOT_EXIST);
        const pg = pageOf(commentsOf(x), p);
        return {
            rs: 1, page: pg.page, has_next: pg.has_next, img_url: IMG_URL, icon_url: ICON_URL,
            list: pg.items.map(commentJson)
        };
    }],

    'picshare/favorers.do': [false, p => {
        const x = pic(p.id);
        if (!x) return err(E_NOT_EXIST);
        const pg = pageOf(x.favorers.slice().reverse(), p);
        return {
            rs: 1, page: pg.page, has_next: pg.has_next, total_num: pg.total, icon_url: ICON_URL,
            list: pg.items.map(f => userMini(f.user))
        };
    }],

    'picshare/notice.do': [LOGIN, (p, me) => noticeList(1, p, me)],
    'picshare/relationalNotice.do': [LOGIN, (p, me) => noticeList(2, p, me)],
    'posts/updateReplyRemind.do': [LOGIN, (p, me) => markRead(p.relpyRemindIds || p.relationalContentIds, me)],
    'posts/updateAtReplyRemind.do': [LOGIN, (p, me) => markRead(p.relationalContentIds || p.relpyRemindIds, me)],

    'uld/picshareUpload.do': [LOGIN, (p, me, files) => {
        const f = files[0];
        if (!f) return err(E_BAD_PARAM);
        let ext = (path.extname(f.filename || '').slice(1) || 'png').toLowerCase().replace(/[^a-z0-9]/g, '');
        const key = 'up/' + (db.nextUpload++) + '.' + (ext || 'png');
        db.uploads.set(normImg(key), {data: f.data, type: /^image\//.test(f.type || '') ? f.type : mimeOf(key)});
        return {rs: 1, pic_path: key, img_url: IMG_URL};
    }],

    'posts/publish.do': [LOGIN, (p, me) => {
        const content = parseContent(p.content);
        if (!content) return err(E_BAD_PARAM);
        const images = content.filter(x => Number(x.type) === 1 && x.infor)
            .map(x => ({infor: String(x.infor), desc: x.desc == null ? '' : String(x.desc)}));
        if (!images.length) return err(E_BAD_PARAM);
        const friends = [];
        content.forEach(x => (x.friendList || []).forEach(f => friends.push(f.userId)));
        const board = parseInt(p.boardId, 10);
        const x = {
            id: nextId(db.pictures), board: board > 0 ? board : 1, sharer: me.id,
            title: String(p.title || ''), location: String(p.location || ''),
            longitude: parseFloat(p.longitude) || 0, latitude: parseFloat(p.latitude) || 0,
            time: Math.max(Date.now(), ...db.pictures.map(q => q.time + 1)), status: 1, shares: 0,
            hits: 0, images: images, favorers: []
        };
        db.pictures.push(x);
        const text = [x.title].concat(images.map(i => i.desc)).join(' ');
        addMentionNotices(mentionedIn(text).map(u => u.id).concat(friends), me.id, x.id, 0,
            x.title, x.time, false);
        return {rs: 1, topic_id: x.id};
    }],

    'picshare/remark.do': [LOGIN, (p, me) => {
        const x = pic(p.topicId);
        if (!x) return err(E_NOT_EXIST);
        let content = parseContent(p.rContent);
        const friends = [];
        if (content) {
            content.forEach(e => (e.friendList || []).forEach(f => friends.push(f.userId)));
            content = content.filter(e => e.infor != null)
                .map(e => ({type: Number(e.type) || 0, infor: String(e.infor), desc: e.desc ? String(e.desc) : ''}));
        } else if (p.rContent) {
            content = [{type: 0, infor: String(p.rContent), desc: ''}];
        }
        if (!content || !content.length) return err(E_BAD_PARAM);
        const answered = comment(p.toReplyId);
        const c = {
            id: nextId(db.comments), pic: x.id, from: me.id,
            to: answered && answered.pic === x.id ? answered.id : 0, content: content,
            time: Math.max(Date.now(), ...db.comments.map(q => q.time + 1))
        };
        db.comments.push(c);
        addCommentNotices(c, false, friends);
        return {rs: 1, reply_posts_id: c.id};
    }],

    'posts/share.do': [false, p => {
        const x = pic(p.topicId);
        if (!x) return err(E_NOT_EXIST);
        x.shares++;
        return {rs: 1};
    }],

    'favorite/add.do': [LOGIN, (p, me) => {
        const x = pic(p.topicId);
        if (!x) return err(E_NOT_EXIST);
        if (x.favorers.some(f => f.user === me.id)) return err(E_REPEAT_FAVOR);
        x.favorers.push({user: me.id, time: Date.now()});
        return {rs: 1};
    }],

    'favorite/del.do': [LOGIN, (p, me) => {
        const x = pic(p.topicId);
        if (!x) return err(E_NOT_EXIST);
        x.favorers = x.favorers.filter(f => f.user !== me.id);
        return {rs: 1};
    }],

    'posts/topic.do': [false, (p, me) => {
        const x = pic(p.topicId);
        if (!x) return err(E_NOT_EXIST);
        const board = boards().find(b => b.id === x.board) || {name: ''};
        const sharer = user(x.sharer);
        const all = db.comments.filter(c => c.pic === x.id).sort((a, b) => a.time - b.time || a.id - b.id);
        const pg = pageOf(all, p);
        const topicContent = [];
        x.images.forEach(i => {
            topicContent.push({type: 1, infor: i.infor});
            if (i.desc) topicContent.push({type: 0, infor: i.desc});
        });
        return {
            rs: 1, page: pg.page, has_next: pg.has_next, img_url: IMG_URL, icon_url: ICON_URL,
            topic: {
                topic_id: x.id, board_id: x.board, board_name: board.name, title: x.title, type: 0,
                status: 1, user_id: sharer.id, user_nick_name: sharer.nickname, icon: sharer.icon,
                level: sharer.level, role_num: sharer.role_num, create_date: x.time,
                last_reply_date: all.length ? all[all.length - 1].time : x.time, hits: x.hits,
                replies: all.length, is_favor: me && x.favorers.some(f => f.user === me.id) ? 1 : 0,
                location: x.location, essence: 0, hot: 0, top: 0,
                pic_path: x.images.length ? x.images[0].infor : '',
                content: x.images.map(i => i.desc).filter(d => d).join('\n'),
                topic_content: topicContent
            },
            list: pg.items.map(c => {
                const u = user(c.from);
                const answered = c.to ? comment(c.to) : null;
                return {
                    reply_posts_id: c.id, reply_id: u.id, reply_name: u.nickname, icon: u.icon,
                    level: u.level, role_num: u.role_num, location: '', posts_date: c.time, title: '',
                    status: 1, reply_content: textOf(c.content),
                    content: c.content.map(e => ({type: Number(e.type), infor: e.infor})),
                    is_quote: answered ? 1 : 0,
                    quote_user_name: answered ? user(answered.from).nickname : '',
                    quote_content: answered ? textOf(answered.content) : ''
                };
            })
        };
    }],

    'mention/friends.do': [LOGIN, (p, me) => {
        const ids = Array.from(new Set(followsOf(me.id).concat(followersOf(me.id)))).sort((a, b) => a - b);
        return {
            rs: 1, icon_url: ICON_URL, list: ids.map(user).filter(u => u).map(u => ({
                uid: u.id, name: u.nickname, icon: u.icon, role_num: u.role_num, platformId: 0
            }))
        };
    }],

    'board/list.do': [false, () => ({
        rs: 1, online_user_num: db.forum.online_user_num, td_visitors: db.forum.td_visitors, img_url: IMG_URL,
        list: db.boardCategories.map(c => ({
            board_category_id: c.id, board_category_name: c.name, board_category_type: c.type,
            board_list: c.boards.map(b => {
                const ps = livePics().filter(x => x.board === b.id);
                const posts = ps.length + db.comments.filter(k => ps.some(x => x.id === k.pic)).length;
                return {
                    board_id: b.id, board_name: b.name,
                    last_posts_date: ps.reduce((m, x) => Math.max(m, x.time), 0),
                    posts_total_num: posts, td_posts_num: 0, topic_total_num: ps.length,
                    pic_path: b.pic_path, board_desc: b.desc
                };
            })
        }))
    })],

    'location/save.do': [false, (p, me) => {
        const lon = parseFloat(p.longitude);
        const lat = parseFloat(p.latitude);
        if (isNaN(lon) || isNaN(lat)) return err(E_BAD_PARAM);
        db.locations.push({user: me ? me.id : 0, longitude: lon, latitude: lat, location: String(p.location || ''),
            time: Date.now()});
        return {rs: 1};
    }],

    'location/nearby.do': [false, p => {
        const lon = parseFloat(p.longitude) || 0;
        const lat = parseFloat(p.latitude) || 0;
        const radius = parseFloat(p.radius);
        const list = db.places.map(x => Object.assign({}, x, {distance: Math.round(distance(lon, lat, x.longitude, x.latitude))}))
            .filter(x => !(radius > 0) || x.distance <= radius)
            .sort((a, b) => a.distance - b.distance);
        return {rs: 1, pois: list, list: list};
    }],

    'update/info.do': [false, p => {
        const u = db.update;
        const reply = {rs: 1, logo_url: ICON_URL};
        const have = parseInt(p.versionCode, 10);
        if (isNaN(have) || have < u.versionCode) {
            reply.update = {
                id: u.id, desc: u.desc, link: u.link, size: u.size, time: u.time, ver_name: u.ver_name,
                app_name: u.app_name, logo: u.logo, show_detail: u.show_detail, type: u.type
            };
        }
        return reply;
    }],

    'ad/request.do': [false, () => ({rs: 1, list: [], ad_list: []})],
    'ad/channel.do': [false, () => ({rs: 1})],
    'notice/pop.do': [false, () => ({rs: 1})],

    'heart/beat.do': [LOGIN, (p, me) => {
        const mine = db.notices.filter(n => n.owner === me.id && !n.read);
        const msgs = db.messages.filter(m => m.to === me.id && !m.read).sort((a, b) => a.time - b.time);
        return {
            rs: 1, hb_time: db.hbTime, icon_url: ICON_URL,
            reply_notice_num: mine.filter(n => n.kind === 1).length,
            relational_notice_num: mine.filter(n => n.kind === 2).length,
            msg_total_num: msgs.length,
            list: msgs.map(m => {
                const u = user(m.from);
                return {
                    msg_id: m.id, from_user_id: u.id, from_user_nickname: u.nickname, icon: u.icon,
                    content: m.content, create_date: m.time, type: 1, time: 0
                };
            })
        };
    }],

    'message/userList.do': [LOGIN, (p, me) => {
        const last = new Map();
        db.messages.forEach(m => {
            const other = m.from === me.id ? m.to : m.to === me.id ? m.from : 0;
            if (other) last.set(other, Math.max(last.get(other) || 0, m.time));
        });
        const ids = Array.from(last.keys()).sort((a, b) => last.get(b) - last.get(a));
        const pg = pageOf(ids, p);
        return {
            rs: 1, page: pg.page, has_next: pg.has_next, icon_url: ICON_URL,
            list: pg.items.map(user).map(u => ({uid: u.id, name: u.nickname, icon: u.icon}))
        };
    }],

    'message/update.do': [LOGIN, (p, me) => {
        const ids = idsOf(p.messageRelationIds);
        db.messages.forEach(m => { if (m.to === me.id && ids.includes(m.id)) m.read = true; });
        return {rs: 1};
    }],

    'plaza/apps.do': [false, () => ({
        rs: 1, icon_url: ICON_URL, list: db.plazaApps.map(a => ({
            app_id: a.id, app_name: a.name, app_icon: a.icon, app_url: a.url, app_desc: a.desc, app_type: a.type
        }))
    })],

    'plaza/search.do': [false, p => {
        const kw = String(p.keyword || '').trim().toLowerCase();
        if (!kw) return err(E_NO_KEYWORD);
        const types = idsOf(p.baikeType);
        let hits = [];
        if (!types.length || types.includes(1)) {
            hits = livePics().filter(x => x.title.toLowerCase().includes(kw)
                || x.images.some(i => (i.desc || '').toLowerCase().includes(kw))).sort(newestFirst);
        }
        const pg = pageOf(hits, p);
        return {
            rs: 1, page: pg.page, has_next: pg.has_next, total_num: pg.total, img_url: IMG_URL,
            list: pg.items.map(x => {
                const d = x.images.find(i => (i.desc || '').toLowerCase().includes(kw)) || x.images[0] || {};
                return {
                    baike_type: 1, topic_id: x.id, board_id: 0, title: x.title, desc: d.desc || '',
                    pic_path: x.images.length ? x.images[0].infor : '', user_nick_name: user(x.sharer).nickname,
                    create_date: x.time
                };
            })
        };
    }],

    'share/sites.do': [false, () => ({
        rs: 1, img_url: SHARE_IMG_URL, list: db.shareSites.map(s => ({
            site_id: s.id, site_name: s.name, site_image: SHARE_IMG_URL + s.id + '.png', bind: s.bound ? 1 : 0,
            bind_url: BASE + 'share/bind?siteId=' + s.id
        }))
    })],

    'share/bind': [false, p => {
        const s = db.shareSites.find(x => x.id === parseInt(p.siteId, 10));
        if (!s) return Object.assign(page('Not found', '<p>No such site.</p>'), {status: 404});
        s.bound = true;
        return page('Bound', '<p id="result">Bound: ' + s.name + '</p>');
    }],

    'share/share.do': [false, p => {
        const ids = idsOf(p.siteIds);
        const results = ids.map(id => {
            const s = db.shareSites.find(x => x.id === id);
            if (!s || !s.bound) return {site_id: id, rs: 0};
            db.shareRecords.push({
                site_id: id, content: String(p.content || ''), pic_url: String(p.picUrl || ''),
                share_url: String(p.shareUrl || ''), app_key: String(p.appKey || ''), time: Date.now()
            });
            return {site_id: id, rs: 1};
        });
        if (!results.some(r => r.rs === 1)) return err(E_NO_PERMISSION);
        return {rs: 1, list: results};
    }],

    'share/records.do': [false, () => ({rs: 1, list: db.shareRecords})],

    'share/sms.do': [false, () => page('Share', '<p>Share by message or mail.</p>')],
    'download.html': [false, () => page('Download', '<p>Download the picture app.</p>')],
    'platform.html': [false, () => page('Platform', '<p>Picture forum platform.</p>')]
};

function noticeList(kind, p, me) {
    const list = db.notices.filter(n => n.owner === me.id && n.kind === kind)
        .sort((a, b) => b.time - a.time || b.id - a.id);
    const pg = pageOf(list, p);
    return {
        rs: 1, page: pg.page, has_next: pg.has_next, img_url: IMG_URL, icon_url: ICON_URL,
        list: pg.items.map(noticeJson)
    };
}

function markRead(ids, me) {
    const set = idsOf(ids);
    db.notices.forEach(n => { if (n.owner === me.id && set.includes(n.id)) n.read = true; });
    return {rs: 1};
}

function boards() {
    return db.boardCategories.reduce((all, c) => all.concat(c.boards), []);
}

function distance(lon1, lat1, lon2, lat2) {
    const r = Math.PI / 180;
    const a = Math.sin((lat2 - lat1) * r / 2) ** 2
        + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin((lon2 - lon1) * r / 2) ** 2;
    return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
}

// ---------------------------------------------------------------- images

const CRC_TABLE = (() => {
    const t = new Int32Array(256);
    for (let n = 0; n < 256; n++) {
        let c = n;
        for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
        t[n] = c;
    }
    return t;
})();

function crc32(buf) {
    let c = -1;
    for (let i = 0; i < buf.length; i++) c = CRC_TABLE[(c ^ buf[i]) & 0xff] ^ (c >>> 8);
    return (c ^ -1) >>> 0;
}

function chunk(type, data) {
    const len = Buffer.alloc(4);
    len.writeUInt32BE(data.length);
    const td = Buffer.concat([Buffer.from(type, 'ascii'), data]);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(crc32(td));
    return Buffer.concat([len, td, crc]);
}

/** A solid-colour RGB PNG. */
function png(w, h, rgb) {
    const row = Buffer.alloc(1 + w * 3);
    for (let x = 0; x < w; x++) {
        row[1 + x * 3] = rgb[0];
        row[2 + x * 3] = rgb[1];
        row[3 + x * 3] = rgb[2];
    }
    const raw = Buffer.alloc(row.length * h);
    for (let y = 0; y < h; y++) row.copy(raw, y * row.length);
    const ihdr = Buffer.alloc(13);
    ihdr.writeUInt32BE(w, 0);
    ihdr.writeUInt32BE(h, 4);
    ihdr[8] = 8;
    ihdr[9] = 2;
    return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
        chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

/** The image path without size marks (100x100, original) and with one extension: sized forms of one image match. */
function normImg(p) {
    const segs = p.toLowerCase().replace(/\d+x\d+|original/g, '').split(/[\/_.\-]+/).filter(s => s);
    while (segs.length > 1 && segs[segs.length - 1] === segs[segs.length - 2]) segs.pop();
    return segs.join('/');
}

const pngCache = new Map();

function generatedImage(rel) {
    const m = /(\d+)x(\d+)/.exec(rel);
    const w = m ? Math.min(Math.max(parseInt(m[1], 10), 1), 480) : 64;
    const h = m ? Math.min(Math.max(parseInt(m[2], 10), 1), 800) : 64;
    const key = normImg(rel);
    const id = key + '@' + w + 'x' + h;
    if (!pngCache.has(id)) {
        const c = crc32(Buffer.from(key));
        // Mid-tone colours, so pictures tell apart and text over them stays readable.
        pngCache.set(id, png(w, h, [64 + (c & 0x7f), 64 + ((c >>> 8) & 0x7f), 64 + ((c >>> 16) & 0x7f)]));
    }
    return pngCache.get(id);
}

function mimeOf(p) {
    const ext = path.extname(p).toLowerCase();
    return ext === '.jpg' || ext === '.jpeg' ? 'image/jpeg' : ext === '.gif' ? 'image/gif' : 'image/png';
}

function serveImage(rel) {
    const up = db.uploads.get(normImg(rel));
    return up ? {bytes: up.data, type: up.type} : {bytes: generatedImage(rel), type: 'image/png'};
}

// ---------------------------------------------------------------- HTTP

function parseForm(s) {
    const out = {};
    for (const part of s.split('&')) {
        if (!part) continue;
        const i = part.indexOf('=');
        const k = decodeURIComponent((i < 0 ? part : part.slice(0, i)).replace(/\+/g, ' '));
        const v = i < 0 ? '' : decodeURIComponent(part.slice(i + 1).replace(/\+/g, ' '));
        out[k] = v;
    }
    return out;
}

function parseMultipart(body, boundary, params, files) {
    const delim = Buffer.from('--' + boundary);
    let pos = body.indexOf(delim);
    while (pos >= 0) {
        const start = pos + delim.length;
        if (body.slice(start, start + 2).toString() === '--') break;
        const headEnd = body.indexOf('\r\n\r\n', start);
        if (headEnd < 0) break;
        const next = body.indexOf(delim, headEnd);
        if (next < 0) break;
        const head = body.slice(start, headEnd).toString('utf8');
        const data = body.slice(headEnd + 4, next - 2);
        const name = (/name="([^"]*)"/i.exec(head) || [])[1] || '';
        const filename = (/filename="([^"]*)"/i.exec(head) || [])[1];
        const type = (/content-type:\s*([^\r\n;]+)/i.exec(head) || [])[1];
        if (filename !== undefined) {
            files.push({name: name, filename: filename, type: type, data: data});
        } else {
            params[name] = data.toString('utf8');
        }
        pos = next;
    }
}

function send(res, status, type, body, head) {
    res.writeHead(status, {'Content-Type': type, 'Content-Length': body.length});
    res.end(head ? undefined : body);
}

function handle(req, res, body) {
    const url = new URL(req.url, BASE);
    const rel = decodeURIComponent(url.pathname).replace(/^\/+/, '');
    const head = req.method === 'HEAD';

    if (rel.startsWith('img/') || rel.startsWith('icon/') || rel.startsWith('share/img/')) {
        const img = rel.startsWith('img/') ? serveImage(rel.slice(4)) : {bytes: generatedImage(rel), type: 'image/png'};
        return send(res, 200, img.type, img.bytes, head);
    }
    if (rel.startsWith('download/')) {
        return send(res, 200, 'application/octet-stream', Buffer.alloc(db.update.size, 0x5a), head);
    }

    const params = parseForm(url.search.slice(1));
    const files = [];
    const ctype = req.headers['content-type'] || '';
    const boundary = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(ctype);
    if (/multipart\/form-data/i.test(ctype) && boundary) {
        parseMultipart(body, boundary[1] || boundary[2], params, files);
    } else if (body.length) {
        Object.assign(params, parseForm(body.toString('utf8')));
    }

    const route = routes[rel];
    let out;
    let status = 200;
    if (!route) {
        out = err(E_UNKNOWN);
        status = 404;
    } else {
        const me = caller(params);
        if (route[0] && !me) {
            out = err(E_NOT_LOGIN);
        } else {
            try {
                out = route[1](params, me, files);
            } catch (e) {
                console.error(rel, e);
                out = err(E_UNKNOWN);
            }
        }
    }
    if (process.env.STUB_LOG) console.log(req.method, rel, JSON.stringify(params).slice(0, 300));
    if (out.html !== undefined) {
        return send(res, out.status || 200, 'text/html; charset=utf-8', Buffer.from(out.html, 'utf8'), head);
    }
    return send(res, status, 'application/json; charset=utf-8', Buffer.from(JSON.stringify(out), 'utf8'), head);
}

reset();

function onRequest(req, res) {
    const chunks = [];
    req.on('data', c => chunks.push(c));
    req.on('end', () => {
        try {
            handle(req, res, Buffer.concat(chunks));
        } catch (e) {
            console.error(e);
            if (!res.headersSent) send(res, 500, 'application/json', Buffer.from(JSON.stringify(err(E_UNKNOWN))));
        }
    });
}

// Started by a test JVM (StubServer.java): end when that JVM goes away and our stdin closes.
if (process.env.STUB_EXIT_WITH_STDIN) {
    process.stdin.on('end', () => process.exit(0));
    process.stdin.on('error', () => process.exit(0));
    process.stdin.resume();
}

// Loopback only, on IPv4 and (where the machine has it) IPv6, so "localhost" answers either way.
// Idle connections stay open longer than a Java client keeps them (5 s), so none is reused closed.
function server() {
    const s = http.createServer(onRequest);
    s.keepAliveTimeout = 60000;
    return s;
}
server().listen(PORT, '127.0.0.1', () => console.log('stand-in forum server on ' + BASE));
server().on('error', () => {}).listen(PORT, '::1');
